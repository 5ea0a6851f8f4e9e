/*
 * Header view for the shop list: it inflates shop_list_top into a full-width row 70 dp high. It
 * exposes the coin total text and the my-lipin, no-login notice and login views as public fields
 * for the hosting screen to fill and wire up.
 */
package com.jalnotia.activity.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;

public class ShopListTop extends RelativeLayout {

	public TextView coinAllText;
	public View myLipinView;
	public View nologinNoticeView;
	public View loginView;
	
	public ShopListTop(Context context, AttributeSet atttrs) {
		super(context, atttrs);
		// The height is converted from dp so the header keeps the same physical size on every
		// screen density.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,(int) DensityUtil.dipToPx(70.0F));
		View vLayout = LayoutInflater.from(context).inflate(R.layout.shop_list_top, null);
		coinAllText = (TextView) vLayout.findViewById(R.id.tv_coin_all);
		myLipinView = vLayout.findViewById(R.id.tv_my_lipin);
		nologinNoticeView = vLayout.findViewById(R.id.tv_nologin_notice);
		loginView = vLayout.findViewById(R.id.tv_login);
		addView(vLayout, params);
	}
}
