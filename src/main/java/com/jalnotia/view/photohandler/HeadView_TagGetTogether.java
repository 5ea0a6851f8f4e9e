package com.jalnotia.view.photohandler;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * Header of a tag's picture list: the tag's picture (a square as wide as the screen), its title,
 * hot mark, creator with icon, description and counts.
 */
public class HeadView_TagGetTogether extends LinearLayout {

    public final ImageView tagIcon;
    public final ImageView userIcon;
    public final View hotIcon;
    public final TextView titleText;
    public final TextView creatorText;
    public final TextView descriptionText;
    public final TextView countText;
    public final TitleText tagTitle;

    public HeadView_TagGetTogether(Context context, AttributeSet attrs, int screenWidth) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        tagTitle = new TitleText(context);
        tagTitle.setVisibility(GONE);
        addView(tagTitle);
        tagIcon = new ImageView(context);
        tagIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tagIcon.setBackgroundColor(0xFFDDDDDD);
        addView(tagIcon, new LayoutParams(screenWidth, screenWidth));
        LinearLayout row = new LinearLayout(context);
        userIcon = new ImageView(context);
        userIcon.setId(R.id.iv_head);
        userIcon.setBackgroundColor(0xFFBDBDBD);
        int icon = screenWidth / 8;
        row.addView(userIcon, new LayoutParams(icon, icon));
        creatorText = text(context, row);
        titleText = text(context, row);
        TextView hot = text(context, row);
        hot.setText("HOT");
        hot.setTextColor(0xFFED5565);
        hotIcon = hot;
        addView(row);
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

    /** The tag's title line above the picture. */
    public static final class TitleText extends TextView {
        TitleText(Context context) {
            super(context);
            setTextColor(0xFF333333);
            setTextSize(18);
            setPadding(8, 8, 8, 8);
        }

        /** Lays the title out again after its text changed. */
        public void refresh() {
            requestLayout();
            invalidate();
        }
    }
}
