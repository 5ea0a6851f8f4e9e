/*
 * Lists the user's exchanged gifts, requesting up to 200 records with the session token. When
 * opened right after an exchange, the bundle carries the exchange result in "data". In that case
 * DelayedDialogHandler shows the share dialog half a second later, and the back key returns to
 * ShopListMainActivity. An empty reply replaces the list with an empty-state image and notice.
 */
package com.jalnotia.activity.shop;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.shop.ShopLipinAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.shop.ParamMyLiPin;
import com.jalnotia.response.Data;
import com.jalnotia.response.shop.ShopMyDuiHuan;
import com.jalnotia.response.shop.ShopMyDuiHuanItem;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.utils.session.UserSession;

public class ShopMyLiPinActivity extends BaseActivity {
	private ListView listView;
	private ShopLipinAdapter adapter;
	/**
	 * Non-null only when the caller passed "data", as ShopDuiHuanActivity does after a successful
	 * exchange.
	 */
	ShopMyDuiHuanItem item;
	private Handler handler;
	private ShopMyDuiHuan response;
	private ImageView emptyImage;
	private View emptyNotice;

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_my_lipin);
		setTitleBar(getString(R.string.shop_my_lipin));
		if (myBundle != null) {
			item = (ShopMyDuiHuanItem) myBundle.getSerializable("data");
		}

		listView = (ListView) findViewById(R.id.listview);
		emptyImage = (ImageView) findViewById(R.id.iv_image2);
		emptyNotice = findViewById(R.id.tv_notice);
		adapter = new ShopLipinAdapter(this);
		// The adapter is attached empty and is filled when the reply arrives.
		listView.setAdapter(adapter);
		ParamMyLiPin param = new ParamMyLiPin();
		param.token = UserSession.getInstance().getToken();
		param.tId = UserSession.getInstance().getTId();
		param.start = 0;
		param.num = 200;
		startStringRequest(ServiceMap.SHOPMYDUIHUAN, param, AppConfig.indicatorSpacing);

		if (item != null) {
			handler = new DelayedDialogHandler(this);
			// Message 847 fires after 500 ms; it is the one code DelayedDialogHandler acts on.
			handler.sendEmptyMessageDelayed(847, 500);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// After an exchange, the back key goes to the shop list and returns false. Every other
		// key, and back without an exchange result, uses the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && item != null) {
			qBackToActivity(ShopListMainActivity.class, null);
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data data) {
		// 我的兑换列表
		if (ServiceMap.SHOPMYDUIHUAN == service) {
			response = (ShopMyDuiHuan) data;
			if (response != null && response.getBstatus().getCode() == 0) {
				// An empty list hides the list view and shows the notice and the empty image,
				// scaled to 180 dp.
				if (response.data.list.size() > 0) {
					adapter.setItems(response.data.list);
					adapter.notifyDataSetChanged();
				} else {
					listView.setVisibility(View.GONE);
					emptyImage.setVisibility(View.VISIBLE);
					emptyNotice.setVisibility(View.VISIBLE);
					emptyImage.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.share_all_nologin_bg, (int) MiscUtils.dpToPx(180.0F), this));
				}
			}
		}
	}
}
