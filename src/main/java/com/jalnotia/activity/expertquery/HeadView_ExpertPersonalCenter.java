/*
 * Inflates the head_expert_personalcenter layout and exposes its images and text views so
 * ExpertPersonalCenterActivity can fill them from the expert's details and attach click handlers.
 * setMaxLine limits how many lines the description shows, and the activity switches it between 3
 * and 100 when the open row is tapped.
 */
package com.jalnotia.activity.expertquery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;

@SuppressLint("InflateParams")
public class HeadView_ExpertPersonalCenter extends RelativeLayout {

    /**
     * Public view references, set once the constructor returns. openLayout and seeText take the
     * activity's click listener, and openText and openImage change when the description is
     * toggled.
     */
    public View openLayout;
    public ImageView headImage, authImage, openImage;
    public TextView nameText, hospitalText, seeText, goodRateText,
            goodCountText, goodAtText, descText, openText;

    public HeadView_ExpertPersonalCenter(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutParams mLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layoutView = layoutInflater.inflate(
                R.layout.head_expert_personalcenter, null);

        openLayout = layoutView.findViewById(R.id.lay_open);
        headImage = (ImageView) layoutView.findViewById(R.id.iv_head);
        authImage = (ImageView) layoutView.findViewById(R.id.iv_auth);
        openImage = (ImageView) layoutView.findViewById(R.id.iv_open);
        nameText = (TextView) layoutView.findViewById(R.id.tv_name);
        hospitalText = (TextView) layoutView.findViewById(R.id.tv_hospital);
        seeText = (TextView) layoutView.findViewById(R.id.tv_see);
        goodRateText = (TextView) layoutView.findViewById(R.id.tv_goodrate);
        goodCountText = (TextView) layoutView.findViewById(R.id.tv_goodcount);
        goodAtText = (TextView) layoutView.findViewById(R.id.tv_goodat);
        descText = (TextView) layoutView.findViewById(R.id.tv_desc);
        openText = (TextView) layoutView.findViewById(R.id.tv_open);

        addView(layoutView, mLayoutParams);
    }

    /**
     * Changes only descText; the other text views keep the line settings from their layout.
     */
    public void setMaxLine(int line) {
        descText.setMaxLines(line);
    }
}
