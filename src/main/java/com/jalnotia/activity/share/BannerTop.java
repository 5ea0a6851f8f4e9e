/*
 * A full-width LinearLayout banner with a fixed height of 60dp. It inflates the bannertop layout
 * and exposes its rl_bendi child as bendiView, so the caller can attach handlers to it.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;

public class BannerTop extends LinearLayout {
    public View bendiView;


    public BannerTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The height is converted from dip to pixels, so the banner is 60dp tall on every density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,(int)DensityUtil.dipToPx(60));
        LayoutInflater mInflater = LayoutInflater.from(context);
        View v = mInflater.inflate(R.layout.bannertop, null);
        bendiView=v.findViewById(R.id.rl_bendi);
        addView(v, lp);
    }

}
