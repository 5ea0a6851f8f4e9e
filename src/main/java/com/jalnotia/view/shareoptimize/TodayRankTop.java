/*
 * Header for a ranking list that inflates the history_top layout and exposes three ranked slots.
 * Each slot has a container view, an image, a head image and a text, and callers fill them through
 * the public fields.
 */
package com.jalnotia.view.shareoptimize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class TodayRankTop extends RelativeLayout {

    /**
     * Title view of the header, looked up as a plain View so only visibility or clicks can be
     * handled through it.
     */
    public View historyTitle;
    /**
     * The three container views match the image, head and text fields below by position: first,
     * second and third.
     */
    public View firstView;
    public View secondView;
    public View thirdView;
    public ImageView firstImage;
    public ImageView firstHead;
    public ImageView secondImage;
    public ImageView secondHead;
    public ImageView thirdImage;
    public ImageView thirdHead;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public TodayRankTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        // The layout used is history_top, not a layout named after this class, so edits to the
        // header belong in that file.
        View view = LayoutInflater.from(context).inflate(R.layout.history_top, null);

        historyTitle = view.findViewById(R.id.tv_history);
        firstView = view.findViewById(R.id.v_first);
        secondView = view.findViewById(R.id.v_second);
        thirdView = view.findViewById(R.id.v_third);
        firstImage = (ImageView) view.findViewById(R.id.iv_first);
        firstHead = (ImageView) view.findViewById(R.id.iv_head_first);
        secondImage = (ImageView) view.findViewById(R.id.iv_second);
        secondHead = (ImageView) view.findViewById(R.id.iv_head_second);
        thirdImage = (ImageView) view.findViewById(R.id.iv_third);
        thirdHead = (ImageView) view.findViewById(R.id.iv_head_third);
        firstText = (TextView) view.findViewById(R.id.tv_first);
        secondText = (TextView) view.findViewById(R.id.tv_second);
        thirdText = (TextView) view.findViewById(R.id.tv_third);

        // The inflated tree is attached here with match-parent width and wrap-content height,
        // because inflating with a null root dropped its own size.
        addView(view, params);
    }
}
