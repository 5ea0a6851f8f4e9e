/*
 * Footer view for the question detail screen. It inflates foot_querydetail, exposes two icons and
 * two sub-layouts as public fields for the owning screen to fill, and adds the inflated tree as
 * one full-width, wrap-height child.
 */
package com.jalnotia.view.onlineqa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnotia.R;

/**
 *  问问详情FootView
 *
 */
@SuppressLint("InflateParams") public class FootView_QueryDetail extends RelativeLayout
{
    public ImageView icon1;
    public ImageView icon2;
    public View      headLayout;
    public View      myFootLayout;
    
    public FootView_QueryDetail(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflating with a null parent drops the root's own layout params, so the params built
        // above are the ones applied by addView.
        View view=LayoutInflater.from(context).inflate(R.layout.foot_querydetail, null);
        icon1=(ImageView)view.findViewById(R.id.iv_foot_icon1);
        icon2=(ImageView)view.findViewById(R.id.iv_foot_icon2);
        myFootLayout=view.findViewById(R.id.lay_myfoot);
        headLayout=view.findViewById(R.id.lay_head);
        addView(view, params);
    }
}
