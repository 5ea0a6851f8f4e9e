/*
 * Header for the mall family screen that inflates mall_family_right_top and exposes two image
 * views, a name text view and two containers as public fields. Nothing is bound here; callers fill
 * and show these views after construction.
 */
package com.jalnotia.view.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class MallFamilyRightTop extends LinearLayout {

	public ImageView image,logoImage;
	public TextView nameView;
	public View allLayout,topLayout;

	public MallFamilyRightTop(Context context, AttributeSet attrs) {
		super(context, attrs);

		Context con = context;
		LayoutInflater inflater = LayoutInflater.from(con);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Inflated without a parent, so addView below supplies the full-width, wrapped-height
		// params.
		View v = inflater.inflate(R.layout.mall_family_right_top, null);
		image = (ImageView) v.findViewById(R.id.iv_image1);
		logoImage = (ImageView) v.findViewById(R.id.iv_logo1);
		allLayout =  v.findViewById(R.id.ll_all);
		topLayout =  v.findViewById(R.id.rl_top);
		nameView =  (TextView) v.findViewById(R.id.tv_name);
		addView(v, linearLayoutParams);
	}

}
