/*
 * Header for a price detail screen that inflates its layout into a relative container and exposes
 * a logo, a price text, two count texts and one extra view as public fields for the caller to
 * fill.
 */
package com.jalnotia.activity.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class MallPriceDetailTop extends RelativeLayout{
	public ImageView logoImage;
	public TextView priceText,useCountText,priceCountText;
	public View text1;

	public MallPriceDetailTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Built as RelativeLayout.LayoutParams, the type this RelativeLayout takes in addView,
		// with full width and content height.
		RelativeLayout.LayoutParams linearparam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		View view=LayoutInflater.from(context).inflate(R.layout.mall_price_detail_top, null);
		logoImage=(ImageView) view.findViewById(R.id.iv_logo);
		priceText=(TextView)  view.findViewById(R.id.tv_price);
		useCountText=(TextView)  view.findViewById(R.id.tv_use_count);
		priceCountText=(TextView)  view.findViewById(R.id.tv_price_count);
		text1=view.findViewById(R.id.tv_text1);
		addView(view, linearparam);
	}

}
