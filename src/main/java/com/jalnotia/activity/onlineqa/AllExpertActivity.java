/*
 * Shows five expert category tabs as image buttons and keeps one list fragment per tab in a single
 * container, so switching tabs hides one fragment and shows another instead of rebuilding it. Each
 * tab click goes through onClick to selectTab with an index from 0 to 4. selectTab marks the
 * chosen image as selected and then, in one transaction, hides the current fragment and either
 * shows the cached one or adds a new AllExpertFragment. The fragment map and selectedTab are the
 * shared state. After recreation, onCreate refills the map from tagged fragments before selecting
 * the tab that onSaveInstanceState stored.
 */
package com.jalnotia.activity.onlineqa;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

import java.util.HashMap;
import java.util.Map;

public class AllExpertActivity extends BaseActivity {

	private ImageView allTab;
	private ImageView doctorTab;
	private ImageView trainTab;
	private ImageView modelTab;
	private ImageView nutritionTab;
	/**
	 * -1 means no tab is selected yet. The first selectTab from onCreate is therefore never
	 * skipped and finds nothing to hide.
	 */
	private int selectedTab = -1;
	/**
	 * Cache of tab fragments keyed by tab index. It is filled lazily by selectTab, or in onCreate
	 * from fragments the manager restored by tag. It lets selectTab show an existing fragment
	 * instead of adding a duplicate.
	 */
	@SuppressLint("UseSparseArrays")
	private final Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
	/**
	 * Each fragment's tag is this prefix plus its index, for example "expert_tab_2" for tab 2. The
	 * restore loop in onCreate looks fragments up by the same string, so both must stay in step.
	 */
	private static final String TAB_TAG_PREFIX = "expert_tab_";
	private static final String KEY_SELECTED_TAB = "selected_tab";

	private void selectTab(int type) {
		// Tapping the current tab again returns here and starts no transaction.
		if (selectedTab == type) {
			return;
		}
		switch (type) {
		case 0:
			allTab.setSelected(true);
			doctorTab.setSelected(false);
			trainTab.setSelected(false);
			modelTab.setSelected(false);
			nutritionTab.setSelected(false);
			break;
		case 1:
			allTab.setSelected(false);
			doctorTab.setSelected(true);
			trainTab.setSelected(false);
			modelTab.setSelected(false);
			nutritionTab.setSelected(false);
			break;
		case 2:
			allTab.setSelected(false);
			doctorTab.setSelected(false);
			trainTab.setSelected(true);
			modelTab.setSelected(false);
			nutritionTab.setSelected(false);
			break;
		case 3:
			allTab.setSelected(false);
			doctorTab.setSelected(false);
			trainTab.setSelected(false);
			modelTab.setSelected(true);
			nutritionTab.setSelected(false);
			break;
		case 4:
			allTab.setSelected(false);
			doctorTab.setSelected(false);
			trainTab.setSelected(false);
			modelTab.setSelected(false);
			nutritionTab.setSelected(true);
			break;
		// A value outside 0 to 4 leaves every image's selected state unchanged, but the fragment
		// steps below still run for it.
		default:
			break;
		}

		final Fragment newFragment = fragments.get(type);
		final FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		// The lookup uses the old selectedTab. On the first call that is -1, which has no entry,
		// so nothing is hidden.
		if (fragments.get(selectedTab) != null) {
			ft.hide(fragments.get(selectedTab));
		}
		if (newFragment == null) {
			// The fragment is created on the first visit to a tab, cached, and added under its tag
			// so onCreate can find it after recreation.
			Fragment nf = AllExpertFragment.newInstance(type);
			fragments.put(type, nf);
			ft.add(R.id.lay_content, nf, TAB_TAG_PREFIX + type).commitAllowingStateLoss();
		} else {
			ft.show(newFragment);
			ft.commitAllowingStateLoss();
		}
		// This is updated only after the transaction, so the hide step above always refers to the
		// previously shown tab.
		selectedTab = type;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_all:
			selectTab(0);
			break;

		case R.id.iv_doctor:
			selectTab(1);
			break;

		case R.id.iv_train:
			selectTab(2);
			break;

		case R.id.iv_model:
			selectTab(3);
			break;

		case R.id.iv_nutrition:
			selectTab(4);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_expert);
		setTitleBar(getString(R.string.title_allexpert));

		allTab = (ImageView) this.findViewById(R.id.iv_all);
		doctorTab = (ImageView) this.findViewById(R.id.iv_doctor);
		trainTab = (ImageView) this.findViewById(R.id.iv_train);
		modelTab = (ImageView) this.findViewById(R.id.iv_model);
		nutritionTab = (ImageView) this.findViewById(R.id.iv_nutrition);

		allTab.setOnClickListener(this);
		doctorTab.setOnClickListener(this);
		trainTab.setOnClickListener(this);
		modelTab.setOnClickListener(this);
		nutritionTab.setOnClickListener(this);

		int tab = 0;
		// After recreation the fragment manager has already re-added the old fragments.
		// Registering them in the map stops selectTab from adding a second copy. Hiding them all
		// lets selectTab show only the saved tab, because selectedTab is still -1 and no early
		// return happens.
		if (savedInstanceState != null) {
			final FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			for (int i = 0; i < 5; i++) {
				Fragment f = getSupportFragmentManager().findFragmentByTag(
						TAB_TAG_PREFIX + i);
				if (f != null) {
					fragments.put(i, f);
					ft.hide(f);
				}
			}
			ft.commitAllowingStateLoss();
			tab = savedInstanceState.getInt(KEY_SELECTED_TAB, 0);
		}
		selectTab(tab);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A -1 value, meaning no tab was selected yet, is stored as 0, so restore always falls
		// back to the first tab.
		outState.putInt(KEY_SELECTED_TAB, selectedTab < 0 ? 0 : selectedTab);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {

	}

	@Override
	protected void onErrorResponse(ServiceMap sm) {
		super.onErrorResponse(sm);
	}
}
