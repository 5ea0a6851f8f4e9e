/*
 * Header that inflates a layout holding a picture, a logo, a name text and two container views,
 * and exposes each of them as a public field for the caller.
 */
package com.jalnotia.activity.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class MallFamilyRightTop extends LinearLayout{
	
	public ImageView image,logoImage;
	public TextView nameText;
	public View allLayout,topLayout;

	public MallFamilyRightTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout.LayoutParams linearparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// A null parent drops the layout's root parameters, so linearparam gives the view full
		// width and content height when it is added.
		View view=LayoutInflater.from(context).inflate(R.layout.mall_family_right_top, null);
		image=(ImageView) view.findViewById(R.id.iv_image1);
		logoImage=(ImageView) view.findViewById(R.id.iv_logo1);
		allLayout=view.findViewById(R.id.ll_all);
		topLayout=view.findViewById(R.id.rl_top);
		nameText=(TextView) view.findViewById(R.id.tv_name);
		addView(view, linearparam);
	}

}
