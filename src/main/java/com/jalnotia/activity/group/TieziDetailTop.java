/*
 * Header for a post's detail: inflates tiezi_detail_top without a parent and keeps its child views
 * in public fields, so callers can fill in author, text, counts, image and video controls. The
 * video SurfaceView gets a transparent background, and the tree is added full width with
 * wrap-content height. Apart from the lookups, this is all the constructor does.
 */
package com.jalnotia.activity.group;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * 帖子详情顶部
 * 
 */
public class TieziDetailTop extends LinearLayout {

    public ImageView  headImage;
    public SurfaceView videoSurface;
    public ImageView  sexImage;
    public TextView   descText;
    public View       replyView;
    public TextView   viewText, text3,shareNumText,commentNumText;
    public TextView nameText, timeText, tieziDescText;
    public ImageView jingImage, newImage, huodongImage, contentImage;
    public View       layout2, video1View,playView, vIcon;
    public View   verifyLayout;
    public SeekBar    seekBar;
    public View       seekBarLayout;
    public TextView   text2;

    public TieziDetailTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed because inflating with a null parent discards the layout root's own params.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater lf = LayoutInflater.from(context);
        View layout = lf.inflate(R.layout.tiezi_detail_top, null);

        // Each lookup casts to the type the layout must declare; a different view type under that
        // id throws ClassCastException here.
        huodongImage = (ImageView) layout.findViewById(R.id.iv_huodong11);
        jingImage = (ImageView) layout.findViewById(R.id.iv_jing11);
        newImage = (ImageView) layout.findViewById(R.id.iv_new11);
        headImage = (ImageView) layout.findViewById(R.id.iv_head);
        sexImage = (ImageView) layout.findViewById(R.id.iv_sex);
        commentNumText = (TextView) layout.findViewById(R.id.tv_share_detail_commentnum);
        shareNumText = (TextView) layout.findViewById(R.id.tv_share_detail_sharenum);
        contentImage = (ImageView) layout.findViewById(R.id.iv_content);
        layout2 = layout.findViewById(R.id.rl_layout2);
        video1View = layout.findViewById(R.id.v_video1);
        verifyLayout = layout.findViewById(R.id.ll_verify);
        // The cast needs sv_video to be a SurfaceView, and the call just below needs it to exist,
        // or construction fails.
        videoSurface = (SurfaceView) layout.findViewById(R.id.sv_video);
        viewText = (TextView) layout.findViewById(R.id.tv_view);
        timeText = (TextView) layout.findViewById(R.id.tv_time);
        nameText = (TextView) layout.findViewById(R.id.tv_name);
        descText = (TextView) layout.findViewById(R.id.tv_des);
        tieziDescText = (TextView) layout.findViewById(R.id.tv_tiezi_des);
        replyView = layout.findViewById(R.id.tv_huifu);
        vIcon = layout.findViewById(R.id.iv_jia_v);
        seekBarLayout = layout.findViewById(R.id.rl_seekbar);
        text3 = (TextView) layout.findViewById(R.id.tv_text3);
        text2 = (TextView) layout.findViewById(R.id.tv_text2);
        seekBar = (SeekBar) layout.findViewById(R.id.sb_seekbar_out);
        playView = layout.findViewById(R.id.v_play);
        // The surface shows no background color of its own.
        videoSurface.setBackgroundColor(Color.TRANSPARENT);
        // Child views are found and set up on the detached tree first, then attached in one step.
        this.addView(layout, lp);

    }
}
