/*
 * Header widget that inflates lingyang_top_view into itself at full width and wrapped height and
 * exposes its two image views as public fields for callers to fill. Both fields are set during
 * construction, so they are usable as soon as the view exists.
 */
package com.jalnotia.view.lingyang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnotia.R;

public class LingYangMainTop extends LinearLayout {

	public ImageView image1, image2;

	public LingYangMainTop(Context context, AttributeSet attrs) {
		super(context, attrs);

		Context con = context;
		LayoutInflater inflater = LayoutInflater.from(con);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		View v = inflater.inflate(R.layout.lingyang_top_view, null);
		image1 = (ImageView) v.findViewById(R.id.iv_image1);
		image2 = (ImageView) v.findViewById(R.id.iv_image2);
		addView(v, linearLayoutParams);
	}

}
