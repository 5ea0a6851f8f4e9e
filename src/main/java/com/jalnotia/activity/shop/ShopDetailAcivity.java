/*
 * Shows one gift and gates its exchange. onCreate reads "giftId", makes the banner square and
 * requests the detail. onMsgResponse fills the banner, item views, price and title, and only then
 * attaches the exchange button's listener, so onClick always sees a loaded detail. onClick checks
 * login, coin balance, level and validity in that order, and opens ShopDuiHuanActivity with the
 * whole detail only when all of them pass.
 */
package com.jalnotia.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.shop.ParamShopDetailId;
import com.jalnotia.response.Data;
import com.jalnotia.response.shop.ShopDetail;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.shop.GateHuDongItemView;

public class ShopDetailAcivity extends BaseActivity {
	private int giftId;
	private ImageView bannerImage;
	private ShopDetail detail;
	private TextView nameText, coinText;
	private View exchangeButton;
	private LinearLayout contentLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each failing check shows one message and stops. A logged-out user goes to toMyLogin with
		// this class and the giftId in the bundle.
		case R.id.tv_duihuan:
			if (UserSession.getInstance().isLogin()) {
				// Coins are checked against the price of a single unit; the check on the chosen
				// quantity happens later in ShopDuiHuanActivity.
				if (detail.data.price > UserSession.getInstance().coin) {
					showAlertDialog(
							getString(R.string.shop_duihuan_notice_content),
							getString(R.string.shop_duihuan_notice_btn),
							null);
					
				} else {
					// Gifts of level 5 or higher need a user level of at least 5; for example, a
					// level-6 gift with a level-4 user is refused.
					if (detail.data.level >= 5
							&& UserSession.getInstance().getLevel() < 5) {
						showAlertDialog(
								getString(R.string.shop_duihuan_notice_content1),
								getString(R.string.shop_duihuan_notice_btn1),
								null);
						
					}  else if (detail.data.isvalid != 0) {
						// A nonzero isvalid blocks the exchange and shows the explanation text
						// from the detail.
						showToast(detail.data.invalidexplain);
					}
					else {
						Bundle bundle = new Bundle();
						bundle.putSerializable("shopDetail", detail);
						qStartActivity(ShopDuiHuanActivity.class, bundle);
					}
				}
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("giftId", giftId);
				toMyLogin(bundle, ShopDetailAcivity.class, false);
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_detail);
		setTitleBar(getString(R.string.shop_detail_title));

		if (myBundle != null) {
			giftId = myBundle.getInt("giftId");
			bannerImage = (ImageView) findViewById(R.id.iv_banner);
			coinText = (TextView) findViewById(R.id.tv_coin);
			nameText = (TextView) findViewById(R.id.tv_name);
			exchangeButton = findViewById(R.id.tv_duihuan);
			contentLayout = (LinearLayout) findViewById(R.id.ll_root);

			// The height is set to the screen width, so the banner is as tall as it is wide.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, getScreenWidthPixels());
			bannerImage.setLayoutParams(lp);

			ParamShopDetailId param = new ParamShopDetailId();
			param.giftId = giftId;
			startStringRequest(ServiceMap.SHOPDETAIL, param, AppConfig.indicatorSpacing);
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data data) {
		if (ServiceMap.SHOPDETAIL == service) {
			detail = (ShopDetail) data;
			if (detail != null && detail.getBstatus().getCode() == 0) {
				ImageLoader.getInstance().displayImage(detail.data.banner, bannerImage);
				// Clearing first keeps a repeated response from stacking duplicate item views.
				contentLayout.removeAllViews();
				for (int i = 0; i < detail.data.items.size(); i++) {
					GateHuDongItemView itemView = new GateHuDongItemView(this,
							null);
					itemView.setData(detail.data.items.get(i));
					contentLayout.addView(itemView);
				}

				coinText.setText(new StringBuilder().append(detail.data.price).toString());
				nameText.setText(detail.data.title);
				// The listener is attached only on a successful response. Until then the button
				// does nothing, which keeps detail non-null inside onClick.
				exchangeButton.setOnClickListener(this);
			}
		}
	}
}
