/*
 * Builds the header shown above a group's detail by inflating group_detail_top and keeping each
 * child view in a public field, for the code that uses this header to fill in. The inflated tree
 * is added full width and wrap content. The only behaviour beyond lookups is tagging the two text
 * views tv_all and tv_jing with 0 and 1.
 */
package com.jalnotia.activity.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * 部落详情顶部
 * 
 */
public class GroupDetailTop extends RelativeLayout {

    public ImageView    headImage;
    public TextView     nameText;
    public TextView     descText;
    public TextView     photoText;
    public TextView     memberText;
    public TextView     friendText;
    public LinearLayout rootLayout;
    public LinearLayout rootLayout1;
    public View layout11, layout12, layout13, layout14,layout15,layout16,layout17,layout18;
    public TextView allText, jingText,
                    text1,text2,text3,text4,text5,text6,text7,text8;

    public GroupDetailTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These params replace the ones from the layout root, which inflating with a null parent
        // drops.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater lf = LayoutInflater.from(context);
        // Passing no parent means findViewById runs on this detached tree, which is why every
        // lookup happens before addView.
        View layout = lf.inflate(R.layout.group_detail_top, null);

        headImage = (ImageView) layout.findViewById(R.id.iv_head);
        nameText = (TextView) layout.findViewById(R.id.tv_name);
        descText = (TextView) layout.findViewById(R.id.tv_des);
        photoText = (TextView) layout.findViewById(R.id.tv_photo);
        memberText = (TextView) layout.findViewById(R.id.tv_member);
        friendText = (TextView) layout.findViewById(R.id.tv_friend);
        rootLayout = (LinearLayout) layout.findViewById(R.id.ll_root);
        rootLayout1 = (LinearLayout) layout.findViewById(R.id.ll_root1);
        allText = (TextView) layout.findViewById(R.id.tv_all);
        jingText = (TextView) layout.findViewById(R.id.tv_jing);

        text1 = (TextView) layout.findViewById(R.id.tv_text1);
        text2 = (TextView) layout.findViewById(R.id.tv_text2);
        text3 = (TextView) layout.findViewById(R.id.tv_text3);
        text4 = (TextView) layout.findViewById(R.id.tv_text4);
        text5 = (TextView) layout.findViewById(R.id.tv_text5);
        text6 = (TextView) layout.findViewById(R.id.tv_text6);
        text7 = (TextView) layout.findViewById(R.id.tv_text7);
        text8 = (TextView) layout.findViewById(R.id.tv_text8);

        layout11 = layout.findViewById(R.id.ll_layout11);
        layout12 = layout.findViewById(R.id.ll_layout12);
        layout13 = layout.findViewById(R.id.ll_layout13);
        layout14 = layout.findViewById(R.id.ll_layout14);
        layout15 = layout.findViewById(R.id.ll_layout15);
        layout16 = layout.findViewById(R.id.ll_layout16);
        layout17 = layout.findViewById(R.id.ll_layout17);
        layout18 = layout.findViewById(R.id.ll_layout18);
        // Tags 0 and 1 let a shared click handler that reads the tag tell these two views apart.
        allText.setTag(0);
        jingText.setTag(1);

        // Only after this call does the inflated tree become a child of this view and get
        // measured.
        this.addView(layout, lp);

    }
}
