/*
 * Inflates the foot_querydetail layout at full width and exposes its two icons and two inner
 * layouts as public fields for the owning screen to fill and wire.
 */
package com.jalnotia.activity.expertquery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnotia.R;

@SuppressLint("InflateParams")
public class FootView_QueryDetail extends RelativeLayout {
    public View myFootLayout;
    public View headLayout;
	public ImageView icon1, icon2;

	public FootView_QueryDetail(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutParams mLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Inflated with no parent, so the XML root's layout params are dropped. The MATCH_PARENT
		// by WRAP_CONTENT params passed to addView replace them.
		View layoutView = layoutInflater.inflate(R.layout.foot_querydetail, null);
		icon1 = (ImageView) layoutView.findViewById(R.id.iv_foot_icon1);
		icon2 = (ImageView) layoutView.findViewById(R.id.iv_foot_icon2);

        myFootLayout = layoutView.findViewById(R.id.lay_myfoot);
        headLayout = layoutView.findViewById(R.id.lay_head);

		addView(layoutView, mLayoutParams);
	}
}
