/*
 * Inflates the banner layout into this frame and exposes its carousel, its circle indicator and
 * its top container as public fields, so callers can fill and drive them after construction.
 */
package com.jalnotia.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalnotia.R;
import com.jalnotia.view.CircleFlowIndicator;
import com.jalnotia.view.ViewFlow;

/**
 * 商城顶部轮播图
 */
public class BannerTopView extends FrameLayout {

    public ViewFlow viewFlow;                   //banners
    public CircleFlowIndicator indicator;       //指示器
    public View topLayout;

    public BannerTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout is inflated with no parent, so its root's own layout params are dropped and
        // the full-width, wrap-height params built above take effect when it is added.
        View root = LayoutInflater.from(context).inflate(R.layout.banner_layout,null);
        viewFlow = (ViewFlow)root.findViewById(R.id.sh_carousel_image);
        indicator = (CircleFlowIndicator)root.findViewById(R.id.viewflowindic);
        topLayout = root.findViewById(R.id.rl_top1);
        addView(root,params);
    }


}
