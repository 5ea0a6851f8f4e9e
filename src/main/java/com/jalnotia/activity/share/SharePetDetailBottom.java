/*
 * A LinearLayout that inflates the share_detail_bottom layout into itself and exposes its views as
 * public fields for a caller to fill. The fields follow the layout's ids: four row containers,
 * three text views and a grid of cells named by row then column, 11 to 43. Each cell has a root
 * view, an image view and a video image view. The class sets no content, visibility or listeners
 * itself.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class SharePetDetailBottom extends LinearLayout {


    /**
     * Views outside the grid, looked up by id; their text, visibility and clicks are left to the
     * caller.
     */
    public View text11View;

    public View showAllView;

    /**
     * Row containers, one per grid row, numbered 1 to 4.
     */
    public View layout1;
    public View layout2;
    public View layout3;
    public View layout4;
    public TextView moreUserPicText;

    /**
     * Cell fields follow one pattern: the two digits are row and column, so rootView23 is the cell
     * in row 2, column 3, and image23 and videoImage23 share its digits. There are 12 cells with
     * three fields each, 36 fields in all.
     */
    public View rootView11;
    public ImageView image11;
    public ImageView videoImage11;

    public View rootView12;
    public ImageView image12;
    public ImageView videoImage12;

    public View rootView13;
    public ImageView image13;
    public ImageView videoImage13;

    public View rootView21;
    public ImageView image21;
    public ImageView videoImage21;

    public View rootView22;
    public ImageView image22;
    public ImageView videoImage22;

    public View rootView23;
    public ImageView image23;
    public ImageView videoImage23;
    public View rootView31;

    public ImageView image31;
    public ImageView videoImage31;
    public View rootView32;

    public ImageView image32;
    public ImageView videoImage32;
    public View rootView33;
    public ImageView image33;
    public ImageView videoImage33;
    public View rootView41;
    public ImageView image41;
    public ImageView videoImage41;
    public View rootView42;
    public ImageView image42;
    public ImageView videoImage42;
    public View rootView43;
    public ImageView image43;

    public ImageView videoImage43;

    /**
     * Taking an AttributeSet lets this view be declared in XML layouts.
     */
    public SharePetDetailBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These params take the place of the inflated root's own layout attributes, since it is
        // inflated with no parent.
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflating with a null parent does not attach the tree; the addView call at the end
        // attaches it as this view's only child.
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.share_detail_bottom, null);
        text11View = convertView.findViewById(R.id.tv_text11);
        showAllView = convertView.findViewById(R.id.tv_showall);
        layout1 = convertView.findViewById(R.id.ll_layout1);
        layout2 = convertView.findViewById(R.id.ll_layout2);
        layout3 = convertView.findViewById(R.id.ll_layout3);
        layout4 = convertView.findViewById(R.id.ll_layout4);
        moreUserPicText = (TextView) convertView.findViewById(R.id.tv_more_user_pic);

        // findViewById returns null for an id the layout lacks, and the matching field would then
        // be null for callers.
        rootView11 = convertView.findViewById(R.id.rl_root11);
        rootView12 = convertView.findViewById(R.id.rl_root12);
        rootView13 = convertView.findViewById(R.id.rl_root13);
        rootView21 = convertView.findViewById(R.id.rl_root21);
        rootView22 = convertView.findViewById(R.id.rl_root22);
        rootView23 = convertView.findViewById(R.id.rl_root23);
        rootView31 = convertView.findViewById(R.id.rl_root31);
        rootView32 = convertView.findViewById(R.id.rl_root32);
        rootView33 = convertView.findViewById(R.id.rl_root33);
        rootView41 = convertView.findViewById(R.id.rl_root41);
        rootView42 = convertView.findViewById(R.id.rl_root42);
        rootView43 = convertView.findViewById(R.id.rl_root43);

        image11 = (ImageView) convertView.findViewById(R.id.iv_image11);
        image12 = (ImageView) convertView.findViewById(R.id.iv_image12);
        image13 = (ImageView) convertView.findViewById(R.id.iv_image13);
        image21 = (ImageView) convertView.findViewById(R.id.iv_image21);
        image22 = (ImageView) convertView.findViewById(R.id.iv_image22);
        image23 = (ImageView) convertView.findViewById(R.id.iv_image23);
        image31 = (ImageView) convertView.findViewById(R.id.iv_image31);
        image32 = (ImageView) convertView.findViewById(R.id.iv_image32);
        image33 = (ImageView) convertView.findViewById(R.id.iv_image33);
        image41 = (ImageView) convertView.findViewById(R.id.iv_image41);
        image42 = (ImageView) convertView.findViewById(R.id.iv_image42);
        image43 = (ImageView) convertView.findViewById(R.id.iv_image43);

        videoImage11 = (ImageView) convertView.findViewById(R.id.iv_video11);
        videoImage12 = (ImageView) convertView.findViewById(R.id.iv_video12);
        videoImage13 = (ImageView) convertView.findViewById(R.id.iv_video13);
        videoImage21 = (ImageView) convertView.findViewById(R.id.iv_video21);
        videoImage22 = (ImageView) convertView.findViewById(R.id.iv_video22);
        videoImage23 = (ImageView) convertView.findViewById(R.id.iv_video23);
        videoImage31 = (ImageView) convertView.findViewById(R.id.iv_video31);
        videoImage32 = (ImageView) convertView.findViewById(R.id.iv_video32);
        videoImage33 = (ImageView) convertView.findViewById(R.id.iv_video33);
        videoImage41 = (ImageView) convertView.findViewById(R.id.iv_video41);
        videoImage42 = (ImageView) convertView.findViewById(R.id.iv_video42);
        videoImage43 = (ImageView) convertView.findViewById(R.id.iv_video43);

        // After this call the inflated tree is the only child, so this LinearLayout's orientation
        // does not change how the layout's contents are arranged.
        addView(convertView, params);
    }


}
