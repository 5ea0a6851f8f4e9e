package com.jalnotia.view.photohandler;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header of a sticker's picture list: the sticker, its name, title, hot mark, description and
 * counts.
 */
public class HeadView_StickersGetTogether extends LinearLayout {

    public final ImageView iconView;
    public final View hotView;
    public final TextView nameText;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView countText;

    public HeadView_StickersGetTogether(Context context, AttributeSet attrs, int screenWidth) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(context);
        iconView = new ImageView(context);
        iconView.setBackgroundColor(0xFFDDDDDD);
        row.addView(iconView, new LayoutParams(screenWidth / 4, screenWidth / 4));
        nameText = text(context, row);
        TextView hot = text(context, row);
        hot.setText("HOT");
        hot.setTextColor(0xFFED5565);
        hotView = hot;
        addView(row);
        titleText = text(context, this);
        descriptionText = text(context, this);
        countText = text(context, this);
    }

    private static TextView text(Context context, LinearLayout parent) {
        TextView t = new TextView(context);
        t.setTextColor(0xFF333333);
        t.setPadding(8, 4, 8, 4);
        parent.addView(t);
        return t;
    }
}
