/*
 * Hosts three tabs that swap fragments in the fl_root1 container. The tabs are a coin fragment, a
 * growth fragment and an award fragment. onCreate reads the user id, type, icon, name and starting
 * tab from extras, builds the three fragments with that user data, finds the tab views and then
 * calls showTab. Tab clicks go to onClick, which tracks currentTab and calls showTab only when the
 * selection changes.
 */
package com.jalnotia.activity.grow;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseFragmentActivity;

/**
 * 历史奖励
 */
public class HisAwardActivity extends BaseFragmentActivity {
	private String name;
	private String icon;
	/**
	 * 0 is the wenwenbi tab, 1 the grow tab and 2 the xunzhang tab. It is compared in onClick so
	 * re-tapping the active tab does nothing.
	 */
	private int currentTab;

	private View wenWenBiTab;
	private TextView wenWenBiText;
	private View wenWenBiIndicator;
	private WenWenBiFragment wenWenBiFragment;

	private View growTab;
	private TextView growText;
	private View growIndicator;
	private GrowFragment growFragment;

	private View xunZhangTab;
	private TextView xunZhangText;
	private View xunZhangIndicator;
	private AwardFragment awardFragment;

	/**
	 * Read from extras and handed to the fragments. Both stay 0 when no extras arrive.
	 */
	private int woId;
	private int wtype;

	/** TAB显示 */

	private void showTab(int flag) {
		// The selected tab's label gets pick_bg and the other two get edittext_hint_color. Only
		// the selected tab's indicator stays visible.
		switch (flag) {
		case 0:
			wenWenBiText.setTextColor(getResources().getColor(R.color.pick_bg));
			growText.setTextColor(getResources().getColor(R.color.edittext_hint_color));
			xunZhangText.setTextColor(getResources().getColor(R.color.edittext_hint_color));

			wenWenBiIndicator.setVisibility(View.VISIBLE);
			growIndicator.setVisibility(View.GONE);
			xunZhangIndicator.setVisibility(View.GONE);
			break;
		case 1:
			wenWenBiText.setTextColor(getResources().getColor(R.color.edittext_hint_color));
			growText.setTextColor(getResources().getColor(R.color.pick_bg));
			xunZhangText.setTextColor(getResources().getColor(R.color.edittext_hint_color));

			wenWenBiIndicator.setVisibility(View.GONE);
			growIndicator.setVisibility(View.VISIBLE);
			xunZhangIndicator.setVisibility(View.GONE);
			break;
		case 2:
			wenWenBiText.setTextColor(getResources().getColor(R.color.edittext_hint_color));
			growText.setTextColor(getResources().getColor(R.color.edittext_hint_color));
			xunZhangText.setTextColor(getResources().getColor(R.color.pick_bg));

			wenWenBiIndicator.setVisibility(View.GONE);
			growIndicator.setVisibility(View.GONE);
			xunZhangIndicator.setVisibility(View.VISIBLE);
			break;
		}


		// A flag outside 0 to 2 changes no views and commits an empty transaction.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		switch (flag) {
		case 0:
			transaction.replace(R.id.fl_root1, wenWenBiFragment);
			break;
		case 1:
			transaction.replace(R.id.fl_root1, growFragment);
			break;
		case 2:
			transaction.replace(R.id.fl_root1, awardFragment);
			break;
		}
		// Unlike commit(), this does not throw if the activity's state has already been saved. The
		// replacement may then be lost on restore.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		// Each branch updates currentTab before showTab, so a second tap on the same tab is
		// ignored.
		switch (v.getId()) {
		case R.id.ll_wenwenbi:
			if (currentTab != 0) {
				currentTab = 0;
				showTab(0);
			}
			break;
		case R.id.ll_grow:
			if (currentTab != 1) {
				currentTab = 1;
				showTab(1);
			}
			break;
		case R.id.ll_xunzhang:
			if (currentTab != 2) {
				currentTab = 2;
				showTab(2);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.award_main);

		setTitleBar(getResources().getString(R.string.grow_award), R.drawable.shop_help,
				new HisAwardHelpListener(this));

		// The extras reads fall back to 0 or null for missing keys. For example, without
		// "currentTab" the first tab opens.
		if (extras != null) {
			woId=extras.getInt("woId");
			name =extras.getString("name");
			icon=extras.getString("icon");
			wtype = extras.getInt("wtype");
			currentTab = extras.getInt("currentTab");
		} else {
			currentTab = 0;
		}

		// All three fragments must exist before showTab runs, because the transaction replaces the
		// container with one of them.
		if (wenWenBiFragment == null) {
			wenWenBiFragment = new WenWenBiFragment();
			wenWenBiFragment.setUserInfo(woId, wtype, icon);
		}
		if (growFragment == null) {
			growFragment = new GrowFragment();
			growFragment.setWoId(woId);
		}
		if (awardFragment == null) {
			awardFragment = new AwardFragment();
			awardFragment.setUserInfo(woId, wtype, icon);
		}

		// These lookups must come before showTab(currentTab), which sets colours and visibility on
		// every one of them.
		wenWenBiTab = findViewById(R.id.ll_wenwenbi);
		wenWenBiText = (TextView) findViewById(R.id.tv_wenwenbi);
		wenWenBiIndicator = findViewById(R.id.v_view1);
		growTab = findViewById(R.id.ll_grow);
		growText = (TextView) findViewById(R.id.tv_grow);
		growIndicator = findViewById(R.id.v_view2);
		xunZhangTab = findViewById(R.id.ll_xunzhang);
		xunZhangText = (TextView) findViewById(R.id.tv_xunzhang);
		xunZhangIndicator = findViewById(R.id.v_view3);

		showTab(currentTab);

		// The listeners route to this activity's onClick, so only ll_wenwenbi, ll_grow and
		// ll_xunzhang are handled there.
		wenWenBiTab.setOnClickListener(this);

		growTab.setOnClickListener(this);
		xunZhangTab.setOnClickListener(this);

	}

}
