/*
 * Collects a quantity and shipping contact details for the gift passed in as "shopDetail", then
 * submits the exchange. onCreate fills the form and prefills contact fields saved by earlier
 * exchanges. The plus and minus buttons keep the quantity at 1 or more and within the coin
 * balance, and the title-bar action calls submitExchange. On a successful reply, onMsgResponse
 * deducts the cost from the session coins, saves the contact details, opens ShopMyLiPinActivity
 * with the result and finishes.
 */
package com.jalnotia.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.shop.ParamShopDuiHuan;
import com.jalnotia.response.Data;
import com.jalnotia.response.shop.ShopDetail;
import com.jalnotia.response.shop.ShopDuiHuanSuc;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class ShopDuiHuanActivity extends BaseActivity {
	EditText numEdit, phoneEdit, nameEdit, addressEdit;
	private View minusButton, addButton;
	ShopDetail detail;
	private ImageView iconImage;
	private TextView nameText, coinText;
	private ShopDuiHuanSuc exchangeResult;

	// 填写单据
	void submitExchange() {
		// All three contact fields must be non-blank after trimming. Otherwise a toast is shown,
		// each blank field's hint is recolored, and nothing is sent.
		if (phoneEdit.getText() == null
				|| "".equals(phoneEdit.getText().toString().trim())
				|| nameEdit.getText() == null
				|| "".equals(nameEdit.getText().toString().trim())
				|| addressEdit.getText() == null
				|| "".equals(addressEdit.getText().toString().trim())) {
			showToast(getString(R.string.shop_duihuan_notice1));

			if (phoneEdit.getText() != null
					&& "".equals(phoneEdit.getText().toString().trim())) {
				phoneEdit.setHintTextColor(getResources()
						.getColor(R.color.pick_bg));
			}

			if (nameEdit.getText() != null
					&& "".equals(nameEdit.getText().toString().trim())) {
				nameEdit.setHintTextColor(getResources()
						.getColor(R.color.pick_bg));
			}

			if (addressEdit.getText() != null
					&& "".equals(addressEdit.getText().toString()
							.trim())) {
				addressEdit.setHintTextColor(getResources()
						.getColor(R.color.pick_bg));
			}
		} else if ((Integer.parseInt(numEdit.getText().toString()) * detail.data.price) > UserSession
				.getInstance().coin) {
			showToast(getString(R.string.shop_duihuan_notice2));
		} else {
			// Reached only when quantity times unit price fits the session coin balance; for
			// example, 3 units at 40 coins need 120. The quantity is parsed again from numEdit.
			ParamShopDuiHuan param = new ParamShopDuiHuan();
			param.giftId = detail.data.id;
			param.num = Integer.parseInt(numEdit.getText().toString());
			param.expname = nameEdit.getText().toString();
			param.expaddress = addressEdit.getText().toString();
			param.expphone = phoneEdit.getText().toString();
			// The session token and tId are sent with the exchange request.
			param.token = UserSession.getInstance().getToken();
			param.tId = UserSession.getInstance().getTId();
			startStringRequest(ServiceMap.SHOPDUIHUAN, param,
					AppConfig.indicatorSpacing);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 减
		case R.id.v_plus:
			// Decrements the quantity down to a floor of 1. At 1 or below, the field is reset to
			// the shop_one string and a notice is shown: 3 becomes 2, but 1 stays 1.
			int oldNum = Integer.parseInt(numEdit.getText().toString());
			if (oldNum > 1) {
				oldNum--;
				numEdit.setText(new StringBuilder().append(oldNum).toString());
			} else {
				numEdit.setText(this.getString(R.string.shop_one));
				showToast(this.getString(R.string.shop_duihuan_notice));
			}
			break;
		// 加
		case R.id.v_add:
			// The step up is applied only if the new total fits the balance. With a unit price of
			// 50 and 120 coins, 2 is allowed, but 3 would need 150 and is refused.
			int newNum = Integer.parseInt(numEdit.getText().toString()) + 1;
			if ((detail.data.price * newNum) > UserSession.getInstance().coin) {
				showToast(this.getString(R.string.shop_duihuan_notice2));
			} else {
				numEdit.setText(new StringBuilder().append(newNum).toString());
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_duihuan);

		if (myBundle != null) {
			detail = (ShopDetail) myBundle.getSerializable("shopDetail");

			// Without a detail nothing is bound, so the buttons and the title action stay unwired.
			if (detail != null) {
				setTitleBar(
						this.getString(R.string.shop_duihuan_title),
						R.drawable.photo_handle_top1, new DuiHuanClickListener(
								ShopDuiHuanActivity.this));
				coinText = (TextView) findViewById(R.id.tv_coin);
				nameText = (TextView) findViewById(R.id.tv_name);
				iconImage = (ImageView) findViewById(R.id.iv_content);
				numEdit = (EditText) findViewById(R.id.et_num);
				phoneEdit = (EditText) findViewById(R.id.et_phone);
				nameEdit = (EditText) findViewById(R.id.et_name);
				addressEdit = (EditText) findViewById(R.id.et_address);
				addButton = findViewById(R.id.v_add);
				minusButton = findViewById(R.id.v_plus);

				addButton.setOnClickListener(this);
				minusButton.setOnClickListener(this);

				// A field is prefilled only when its saved value is non-empty; otherwise the
				// layout's own text stays.
				if (!"".equals(UserSession.getInstance().getExpPhone())) {
					phoneEdit.setText(UserSession.getInstance().getExpPhone());
				}
				
				if (!"".equals(UserSession.getInstance().getExpName())) {
					nameEdit.setText(UserSession.getInstance().getExpName());
				}
				
				if (!"".equals(UserSession.getInstance().getExpAddress())) {
					addressEdit.setText(UserSession.getInstance().getExpAddress());
				}
				
				// Not focusable, so the quantity can change only through the plus and minus
				// buttons.
				numEdit.setFocusable(false);

				ImageLoader.getInstance().displayImage(detail.data.icon, iconImage);
				nameText.setText(detail.data.title);

				coinText.setText(new StringBuilder().append(detail.data.price).toString());
			}
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data data) {
		if (ServiceMap.SHOPDUIHUAN == service) {
			exchangeResult = (ShopDuiHuanSuc) data;
			if (exchangeResult != null
					&& exchangeResult.getBstatus().getCode() == 0) {
				// Deducts locally the same total that was checked before sending; for example, 2
				// units at 50 remove 100 coins. ShopListMainActivity shows this balance on resume.
				UserSession.getInstance().coin -= (detail.data.price * Integer
						.parseInt(numEdit.getText().toString()));
				Bundle bundle = new Bundle();
				// A non-null "data" makes ShopMyLiPinActivity schedule its share dialog and change
				// its back-key handling.
				bundle.putSerializable("data", exchangeResult.data);
				qStartActivity(ShopMyLiPinActivity.class, bundle);
				// 记录联系信息
				UserSession.getInstance().setExpName(nameEdit.getText().toString());
				UserSession.getInstance().setExpPhone(phoneEdit.getText().toString());
				UserSession.getInstance().setExpAddress(addressEdit.getText().toString());
				// Finishing removes this form from the back stack once the result screen is
				// started.
				finish();
			}
		}
	}
}
