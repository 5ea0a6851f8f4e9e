/*
 * Banner header that inflates zhuti_banner_top and exposes its banner and logo images for callers
 * to load.
 */
package com.jalnotia.view.shareoptimize;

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

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        // Inflated without a parent, so the full-width, wrap-content params above decide its size
        // once it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.zhuti_banner_top, null);

        bannerImage = (ImageView) view.findViewById(R.id.iv_banner);
        logoImage = (ImageView) view.findViewById(R.id.iv_logo);

        addView(view, params);
    }
}
