/*
 * A header for a store's comment list that inflates a layout holding a rating bar, a price text
 * and a count text. The three views are public so callers fill them directly. The layout is added
 * full width, with 15 dp above and 10 dp on each side.
 */
package com.jalnotia.view.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.utils.common.MiscUtils;

public class StoreCommentListTop extends RelativeLayout {
    public RatingBar ratingBar;
    public TextView priceView;
    public TextView countView;

    public StoreCommentListTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) MiscUtils.dpToPx(15f);
        params.leftMargin = params.rightMargin = (int) MiscUtils.dpToPx(10f);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.store_comment_list_top, null);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
        priceView = (TextView) view.findViewById(R.id.tv_price);
        countView = (TextView) view.findViewById(R.id.tv_count);
        addView(view, params);
    }
}
