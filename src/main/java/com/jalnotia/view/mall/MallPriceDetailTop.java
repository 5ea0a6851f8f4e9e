/*
 * Custom RelativeLayout that inflates the mall_price_detail_top layout, looks up its logo, price,
 * count and header views once, and exposes them as public fields so the owner fills them in
 * directly.
 */
package com.jalnotia.view.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class MallPriceDetailTop extends RelativeLayout{
	public ImageView logo;
	public TextView price;
	public TextView useCount;
	public TextView priceCount;
	public View headerText;

	public MallPriceDetailTop(final Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout is inflated with a null parent, so
		// its root params are dropped and these are used instead.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(context).inflate(R.layout.mall_price_detail_top, null);
		this.logo = (ImageView) view.findViewById(R.id.iv_logo);
		this.price = (TextView) view.findViewById(R.id.tv_price);
		this.useCount = (TextView) view.findViewById(R.id.tv_use_count);
		this.priceCount = (TextView) view.findViewById(R.id.tv_price_count);
		// Kept as a plain View, so tv_text1 may be any view type in the layout.
		this.headerText = view.findViewById(R.id.tv_text1);
		// Until this call the inflated tree is detached, so none of the views looked up above are
		// on screen before it.
		addView(view, params);
	}

}
