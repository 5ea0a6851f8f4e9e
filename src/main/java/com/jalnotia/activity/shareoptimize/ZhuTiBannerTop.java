/*
 * Theme banner header that inflates zhuti_banner_top and exposes its banner and logo images as
 * public fields for the caller to load.
 */
package com.jalnotia.activity.shareoptimize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnotia.R;

public class ZhuTiBannerTop extends RelativeLayout {
	public ImageView bannerImage;
	public ImageView logoImage;
	public ZhuTiBannerTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The null root drops the XML root's size attributes. The full-width, wrapped-height
		// params above are applied instead.
		View v = LayoutInflater.from(context).inflate(R.layout.zhuti_banner_top, null);
		bannerImage = (ImageView) v.findViewById(R.id.iv_banner);
		logoImage = (ImageView) v.findViewById(R.id.iv_logo);
		addView(v, param);
	}
}
