/*
 * Header view for the event screen, built from the gate_hudong_top layout. The constructor only
 * inflates the layout and exposes the banner, root layout, extend, layout1 and count views as
 * public fields for other code to fill and wire. It holds no state of its own.
 */
package com.jalnotia.activity.gate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * 闸道 - 活动自定义控件 
 */
public class GateHuDongTop extends LinearLayout {

    public ImageView bannerView;
    public LinearLayout rootLayout;
    public View extendView;
    public View layout1View;
    public TextView countView;

    public GateHuDongTop(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These params take effect because the layout below is inflated with a null parent, which
        // drops the root's own params.
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.gate_hudong_top, null);
        bannerView = (ImageView) view.findViewById(R.id.iv_banner);
        rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
        extendView = view.findViewById(R.id.iv_extend);
        layout1View = view.findViewById(R.id.rl_layout1);
        countView = (TextView) view.findViewById(R.id.tv_count);
        addView(view, param);
    }

}
