/*
 * Shows a shop item bought for a given quantity and runs a two-step payment. Tapping pay sends the
 * exchange request, and a successful reply updates the stored score and passes its pay data to the
 * payment call. The payment outcome comes back as a new intent. On success a pay-check request is
 * sent with the order id, and a passing check opens the gift page. exchangeResult carries the
 * order between these steps.
 */
package com.jalnotia.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.shop.ParamShopDuiHuan;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.shop.ShopDetail;
import com.jalnotia.response.shop.ShopDuiHuanSuc;
import com.jalnotia.utils.business.FavoriteManager;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;

public class WeiXinPayActivity extends BaseActivity {

	private ShopDetail shopDetail;
	private ImageView contentImage;
	private TextView nameText;
	/**
	 * Quantity from the launching bundle; the screen is only filled when it is above zero, and it
	 * multiplies the unit coin price.
	 */
	private int num;
	private TextView coinText;
	private View payButton;
	private ParamShopDuiHuan exchangeParam;
	/**
	 * Set by the exchange reply; both the pay-check request and the gift page read its data, so
	 * the exchange must finish before the payment result arrives.
	 */
	private ShopDuiHuanSuc exchangeResult;
	private TextView bi_jalnotia_cost;
	private TextView pay_cost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weixin_pay);
		setTitleBar(getString(R.string.shop_pay_title));
		if (myBundle != null) {
			shopDetail = (ShopDetail) myBundle.getSerializable("shopDetail");
			exchangeParam = (ParamShopDuiHuan) myBundle
					.getSerializable("duihuanParam");
			num = myBundle.getInt("num");
			// Views and the pay listener are bound only when all three extras are valid; otherwise
			// the layout stays empty and tapping pay does nothing.
			if (shopDetail != null && num > 0 && exchangeParam != null) {
				setTitleBar(getString(R.string.shop_pay_title));
				coinText = (TextView) findViewById(R.id.tv_coin);
				nameText = (TextView) findViewById(R.id.tv_name);
				contentImage = (ImageView) findViewById(R.id.iv_content);
				payButton = findViewById(R.id.tv_pay);
				pay_cost=(TextView) findViewById(R.id.tv_pay_cost);
				bi_jalnotia_cost=(TextView) findViewById(R.id.tv_bi_cost);
				ImageUtils.setBitmapWithHttp(this, contentImage,
						shopDetail.data.icon, tag);
				nameText.setText(shopDetail.data.title);
				coinText.setText(" X " + num);
				// Coin cost is unit price times quantity, e.g. price 20 and num 3 put 60 into the
				// notice, while the cash line shows realprice unmultiplied.
				bi_jalnotia_cost.setText(String.format(getString(R.string.wenwenbi_pay_notice), shopDetail.data.price*num));
				pay_cost.setText("￥ "+shopDetail.data.realprice);
				payButton.setOnClickListener(this);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				boolean isSuccess = b.getBoolean("payDone");
				int code = b.getInt("errCode");
				// Only a done flag together with error code 0 counts as paid; any other outcome is
				// ignored without a message.
				if (isSuccess && code == 0) {
					showToast(getString(R.string.pay_title1));
					if (exchangeResult != null && exchangeResult.data != null) {
						startStringRequest(ServiceMap.PAYCHECK,
								RequestFactory.buildParams(exchangeResult.data.id+""
										,"wechat"),
								AppConstants.requestTypeDefault);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pay:
			startStringRequest(ServiceMap.SHOPDUIHUAN, exchangeParam,
					AppConstants.requestTypeDefault);
			break;
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.SHOPDUIHUAN == serviceMap) {
			exchangeResult = (ShopDuiHuanSuc) data;
			if (exchangeResult != null
					&& exchangeResult.getBstatus().getCode() == 0) {
				// The session is initialised before the score write, and the score comes from the
				// exchange reply.
				UserSession.init();
				UserSession.setScore(exchangeResult.data.currentscore);
				FavoriteManager.getInstance().pay(exchangeResult.data.paydata,
						1, this);
			}
		} else if (ServiceMap.PAYCHECK==serviceMap) {
			if(data!=null&&data.getBstatus().getCode() == 0){
				   Bundle b = new Bundle();
				   b.putSerializable("data", exchangeResult.data);
				   qStartActivity(ShopMyLiPinActivity.class,b);
			}	
		}
	}

	
	
}
