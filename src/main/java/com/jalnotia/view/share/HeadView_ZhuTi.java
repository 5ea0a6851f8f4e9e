/*
 * Inflates a header layout holding a banner image and a logo image, sizes the banner to the full
 * screen width at a height of width divided by 2.56, and adds the inflated tree as this layout's
 * child at full width.
 */
package com.jalnotia.view.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.utils.business.CommonUtils;

@SuppressLint("InflateParams")
public class HeadView_ZhuTi extends RelativeLayout {
	public ImageView banner;
	public ImageView logo;
	
	public HeadView_ZhuTi(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutParams topViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		View topView = LayoutInflater.from(context).inflate(R.layout.head_zhuti, null);
		banner = (ImageView) topView.findViewById(R.id.iv_banner);
		logo = (ImageView) topView.findViewById(R.id.iv_logo);
		// For a 1080 px wide screen the banner height is (int)(1080 / 2.56f) = 421, because the
		// cast truncates 421.875.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtils.getScreenWidth(context), (int)(CommonUtils.getScreenWidth(context)/2.56f));
		banner.setLayoutParams(params);
		addView(topView, topViewParams);
	}
}
