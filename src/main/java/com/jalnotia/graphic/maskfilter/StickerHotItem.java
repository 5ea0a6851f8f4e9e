/*
 * A 60dp-square cell that inflates sticker_hot_item and exposes its icon image and hot label,
 * which the code that creates it fills in.
 */
package com.jalnotia.graphic.maskfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtils;

/**
 * 推荐贴纸item
 * 
 */
public class StickerHotItem extends RelativeLayout {
    /**
     * Set by populateStickers to the entry's index in the hot list, so it starts at 4.
     */
    public int position;

    public ImageView icon;

    public View hotLabel;

    public StickerHotItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is inflated without a parent, so its root layout params are not used and its
        // fixed size comes from these params.
        LayoutParams params = new LayoutParams((int) DensityUtils.dipToPx(60),
                (int) DensityUtils.dipToPx(60));
        View view = LayoutInflater.from(context).inflate(
                R.layout.sticker_hot_item, null);
        icon = (ImageView) view.findViewById(R.id.iv_sticker_hot);
        hotLabel = view.findViewById(R.id.tv_sticker_hot);
        addView(view, params);
    }

}
