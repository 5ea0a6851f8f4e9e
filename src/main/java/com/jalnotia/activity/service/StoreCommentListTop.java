/*
 * A RelativeLayout header for a store's comment list. It inflates store_comment_list_top and
 * exposes the rating bar and the price and count text views as public fields for the caller to
 * fill.
 */
package com.jalnotia.activity.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;

public class StoreCommentListTop extends RelativeLayout {
    public RatingBar ratingBar;
    public TextView priceView,countView;


    public StoreCommentListTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The margins are given in dip and converted to pixels, so the spacing looks the same on
        // every screen density.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        lp.topMargin=(int)DensityUtil.dipToPx(15);
        lp.leftMargin=(int)DensityUtil.dipToPx(10);
        lp.rightMargin=(int)DensityUtil.dipToPx(10);
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Inflated with a null root, so the only layout parameters the view gets are the lp passed
        // to addView below.
        View view = mInflater.inflate(R.layout.store_comment_list_top, null);
        ratingBar=(RatingBar)view.findViewById(R.id.ratingbar);
        priceView=(TextView)view.findViewById(R.id.tv_price);
        countView=(TextView)view.findViewById(R.id.tv_count);
        addView(view,lp);
    }

}
