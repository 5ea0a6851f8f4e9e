/*
 * Custom row for one event detail item, with a title, a text and an optional picture, built from
 * the gate_hudong_item layout. setData fills both texts and shows the picture only when picpath is
 * non-empty, loading it through the app-wide image cache with the memory location.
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
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.net.response.gate.GateEventDetailItem;
import com.jalnotia.utils.cache.CacheLocation;

/**
 * 闸道 - 活动自定义控件 
 */
public class GateHuDongItemView extends LinearLayout {

    public TextView titleView;
    public TextView contentView;
    public ImageView picView;
    

    public GateHuDongItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the layout root's own layout params, so the params
        // passed to addView below set its size: full width, with height wrapping the content.
        View view = mInflater.inflate(R.layout.gate_hudong_item, null);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        picView = (ImageView) view.findViewById(R.id.iv_content);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(GateEventDetailItem item) {
        titleView.setText(item.title);
        contentView.setText(item.info);
        if (item.picpath != null && !"".equals(item.picpath)) {
            picView.setVisibility(View.VISIBLE);
            picView.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(item.picpath, CacheLocation.CACHE_MEMORY, 1000f, R.drawable.default_icon));
        }
    }

}
