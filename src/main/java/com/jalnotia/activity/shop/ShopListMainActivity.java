/*
 * Main shop screen: a list of gifts, with a header showing the user's coins, level and login
 * prompt, and a footer holding a list of exchange records. onCreate adds the header and footer and
 * requests the shop list. onMsgResponse fills both lists and routes gift taps to the detail
 * screen. onResume updates the header on every return, switching between logged-in and logged-out
 * views and showing the current session coin balance.
 */
package com.jalnotia.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.grow.AwardActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.adapter.shop.ShopGridAdapter;
import com.jalnotia.adapter.shop.ShopRecordAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.Data;
import com.jalnotia.response.shop.ShopList;
import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.shop.ShopListBottom;
import com.jalnotia.view.shop.ShopListTop;

public class ShopListMainActivity extends BaseActivity {

	private ListView listView;
	private ShopGridAdapter adapter;
	private ShopRecordAdapter recordAdapter;
	private ShopListTop topView;
	private ShopListBottom bottomView;
	private ShopList shopList;

	/**
	 * Handles clicks from the header views, whose listeners are set in onResume.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_my_lipin:
			// No bundle is passed, so ShopMyLiPinActivity does not show its share dialog.
			qStartActivity(ShopMyLiPinActivity.class, null);
			break;
		case R.id.iv_level:
			Bundle bundle = new Bundle();
			// Opens the award screen for the current user's woId, with tab index 1 selected.
			bundle.putInt("woId", UserSession.getInstance().getWoId());
			bundle.putInt("currentTab", 1);
			qStartActivity(AwardActivity.class, bundle);
			break;
		case R.id.tv_login:
			// Starts login with this class as the second-to-last argument and no bundle.
			UserCenterLoginActivity.start2(ShopListMainActivity.this, false, ShopListMainActivity.class, null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_noline_normal);
		// The title-bar icon opens the guide screen through GongLueOpenListener.
		setTitleBar(this.getString(R.string.shop_list_main_title),
				R.drawable.shop_help, new GongLueOpenListener(
						ShopListMainActivity.this));
		adapter = new ShopGridAdapter(this);

		topView = new ShopListTop(this, null);
		bottomView = new ShopListBottom(this, null);
		listView = (ListView) findViewById(R.id.listview);

		// The header and footer are added before any adapter is set, which older ListView versions
		// require.
		listView.addHeaderView(topView);
		listView.addFooterView(bottomView);

		// The shop list request is sent with no parameters.
		startStringRequest(ServiceMap.SHOPLIST, null, AppConfig.indicatorSpacing);
	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data data) {
		if (ServiceMap.SHOPLIST == service) {
			shopList = (ShopList) data;
			if (shopList != null && shopList.getBstatus().getCode() == 0) {
				// The gift adapter is filled and attached only on a successful response.
				adapter.setItems(shopList.data.list);
				listView.setAdapter(adapter);
				recordAdapter = new ShopRecordAdapter(this);
				recordAdapter.setRecords(shopList.data.record);
				bottomView.listView.setAdapter(recordAdapter);
				// The touch listener returns false, so it leaves touch handling on the record list
				// unchanged.
				bottomView.listView.setOnTouchListener(new ShopListTouchListener(this));

				// Gift taps go to GiftClickListener, which opens the detail screen for the tapped
				// gift's id.
				adapter.setItemListener(new GiftClickListener(this));

			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so the coin balance reflects deductions made by
		// ShopDuiHuanActivity and the header follows the current login state.
		if (UserSession.getInstance().isLogin()) {
			topView.coinAllView.setVisibility(View.VISIBLE);
			topView.myGiftView.setVisibility(View.VISIBLE);
			topView.levelImage.setVisibility(View.VISIBLE);
			topView.noLoginNotice.setVisibility(View.GONE);
			topView.loginView.setVisibility(View.GONE);

			topView.coinAllView.setText(new StringBuilder().append(UserSession.getInstance().coin).toString());
			// CoinRewards chooses the level image's background from the session level.
			CoinRewards.getInstance().setLevelBackground(UserSession.getInstance().getLevel(), topView.levelImage, this);

			topView.myGiftView.setOnClickListener(this);
			topView.levelImage.setVisibility(View.VISIBLE);
			topView.levelImage.setOnClickListener(this);

		} else {
			// When logged out, the coins, gift link and level image are hidden, and only the login
			// notice and login button are shown.
			topView.levelImage.setVisibility(View.GONE);
			topView.coinAllView.setVisibility(View.GONE);
			topView.myGiftView.setVisibility(View.GONE);
			topView.levelImage.setVisibility(View.GONE);
			topView.noLoginNotice.setVisibility(View.VISIBLE);
			topView.loginView.setVisibility(View.VISIBLE);
			topView.loginView.setOnClickListener(this);
		}
	}
}
