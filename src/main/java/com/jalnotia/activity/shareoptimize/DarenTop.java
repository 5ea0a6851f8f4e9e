/*
 * Carousel header that inflates daren_top and exposes its top container, a ViewFlow and a
 * CircleFlowIndicator for the caller to wire together. It is added at full width with wrapped
 * height.
 */
package com.jalnotia.activity.shareoptimize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.controls.CircleFlowIndicator;
import com.jalnotia.view.ViewFlow;

public class DarenTop extends RelativeLayout {
	public View topLayout;
	public ViewFlow carouselFlow;
	public CircleFlowIndicator flowIndicator;
	public DarenTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The null root drops the XML root's size attributes, so param sets them instead.
		View v = LayoutInflater.from(context).inflate(R.layout.daren_top, null);
		topLayout=v.findViewById(R.id.rl_top1);
		carouselFlow = (ViewFlow) v.findViewById(R.id.sh_carousel_image);
		flowIndicator = (CircleFlowIndicator) v.findViewById(R.id.viewflowindic);

		addView(v, param);
	}

}
