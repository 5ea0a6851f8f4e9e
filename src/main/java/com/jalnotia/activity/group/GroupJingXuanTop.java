/*
 * Header with two images: inflates group_jingxuan_top without a parent, keeps its two ImageViews
 * in public fields for callers to fill, and adds the tree full width with wrap-content height.
 */
package com.jalnotia.activity.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnotia.R;

/**
 * 精选顶部
 * 
 */
public class GroupJingXuanTop extends LinearLayout {

    public ImageView image1;
    public ImageView image2;

    public GroupJingXuanTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater lf = LayoutInflater.from(context);
        // Inflated without a parent, so the layout root's own params are dropped and lp is applied
        // instead.
        View layout = lf.inflate(R.layout.group_jingxuan_top, null);
        image1 = (ImageView) layout.findViewById(R.id.iv_image1);
        image2 = (ImageView) layout.findViewById(R.id.iv_image2);

        this.addView(layout, lp);

    }
}
