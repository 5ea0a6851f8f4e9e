/*
 * Edits the brand and price filters for a goods search and hands them back. The brand row opens
 * MallBrandChoiceActivity with request 3544, and the price row opens MallPricesListAcivity with
 * request 3543; each reply updates the stored value and its label. Confirm returns priceIndex,
 * brandShow and brandId with code 29833, and reset clears all three.
 */
package com.jalnotia.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseSlideMenuActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 商城商品搜索筛选条件编辑界面
 * 
 */
public class MallListFilterActivity extends BaseSlideMenuActivity {

	private View brandRow;
	private View priceRow;
	private TextView brandText;
	private TextView priceText;
	private View sureButton;
	private View resetButton;
	private String brandShow="";
	private String brandId;
	/**
	 * Index into AppConfig.scoreRangeLabels; 0 is the value with no label shown when the screen
	 * opens and the one reset restores.
	 */
	private int priceIndex;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the request code is checked, and a reply without data, such as leaving the chooser
		// with back, changes nothing.
		if (data != null) {
			switch (requestCode) {
			case 3543:
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					priceIndex = bundle.getInt("priceIndex");
					// The returned index must lie within scoreRangeLabels, or this lookup throws.
					priceText.setText(AppConfig.scoreRangeLabels[priceIndex]);
				}
				break;
			case 3544:
				Bundle bundleBrand = data.getExtras();
				if (bundleBrand != null) {
					brandId = bundleBrand.getString("brandId");
					brandShow = bundleBrand.getString("brandShow");
					brandText.setText(brandShow);
				}
				break;
			default:
				break;

			}

		}
	}

	/**
	 * view事件响应
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_sure:// 确定
			Bundle bundle = new Bundle();
			bundle.putInt("priceIndex", priceIndex);
			bundle.putString("brandShow", brandShow);
			bundle.putString("brandId", brandId);
			qBackForResult(29833, bundle);
			break;
		case R.id.v_reset:// 重置
			// Reset sets empty strings rather than null, so an empty brand filter is still sent on
			// confirm.
			brandId = "";
			brandShow = "";
			priceIndex=0;
			brandText.setText("");
			priceText.setText("");
			break;
		case R.id.rl_paihang:// 品牌
			Bundle bundleBrand = new Bundle();
			// The current id and name lists are passed so the chooser can tick the brands already
			// selected.
			bundleBrand.putString("brandId", brandId);
			bundleBrand.putString("brandShow", brandShow);
			qStartActivityForResult(MallBrandChoiceActivity.class, bundleBrand, 3544);
			break;
		case R.id.rl_price:// 价格
			Bundle bundlePrice = new Bundle();
			bundlePrice.putInt("priceIndex", priceIndex);
			qStartActivityForResult(MallPricesListAcivity.class, bundlePrice, 3543);
			break;

		default:
			break;
		}
	}

	/**
	 * 服务器请求响应
	 * 
	 * @param service
	 * @param result
	 */
	@Override
	protected void onMsgResponse(ServiceMap service, Data result) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_list_filter);

		brandRow = findViewById(R.id.rl_paihang);
		priceRow = findViewById(R.id.rl_price);
		sureButton = findViewById(R.id.v_sure);
		resetButton = findViewById(R.id.v_reset);
		brandText = (TextView) findViewById(R.id.tv_filter_pingpai);
		priceText = (TextView) findViewById(R.id.tv_filter_price);

		if (myBundle != null) {

			brandId = myBundle.getString("brandId");
			brandShow = myBundle.getString("brandShow");
			priceIndex = myBundle.getInt("priceIndex");
			// A price index of 0 leaves the label blank, and the brand label is set only when a
			// name was passed.
			if (priceIndex != 0) {
				priceText.setText(AppConfig.scoreRangeLabels[priceIndex]);
			}
			if (!TextUtils.isEmpty(brandShow)) {
				brandText.setText(brandShow);
			}
		}

		sureButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		brandRow.setOnClickListener(this);
		priceRow.setOnClickListener(this);

	}
}
