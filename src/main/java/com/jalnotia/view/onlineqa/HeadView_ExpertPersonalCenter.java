/*
 * Header for an expert's personal center page. It inflates head_expert_personalcenter and binds
 * the avatar, verification and expand images, and the name, hospital, rating, count, specialty,
 * description and expand texts, to public fields. It then adds the tree as a full-width child. The
 * caller fills these fields, and setMaxLine limits the description text.
 */
package com.jalnotia.view.onlineqa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * 达人个人中心Head
 *
 */
@SuppressLint("InflateParams") public class HeadView_ExpertPersonalCenter extends RelativeLayout
{
    
    public View      openLayout;
    public ImageView headImage;
    public ImageView authImage;
    public ImageView openImage;
    
    public TextView  nameText;
    public TextView  hospitalText;
    public TextView  seeText;
    public TextView  goodRateText;
    public TextView  goodCountText;
    public TextView  goodAtText;
    public TextView  descText;
    public TextView  openText;
    
    public HeadView_ExpertPersonalCenter(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view=LayoutInflater.from(context).inflate(R.layout.head_expert_personalcenter, null);
        openLayout=view.findViewById(R.id.lay_open);
        headImage=(ImageView)view.findViewById(R.id.iv_head);
        authImage=(ImageView)view.findViewById(R.id.iv_auth);
        openImage=(ImageView)view.findViewById(R.id.iv_open);
        
        nameText=(TextView)view.findViewById(R.id.tv_name);
        hospitalText=(TextView)view.findViewById(R.id.tv_hospital);
        seeText=(TextView)view.findViewById(R.id.tv_see);
        goodRateText=(TextView)view.findViewById(R.id.tv_goodrate);
        goodCountText=(TextView)view.findViewById(R.id.tv_goodcount);
        goodAtText=(TextView)view.findViewById(R.id.tv_goodat);
        descText=(TextView)view.findViewById(R.id.tv_desc);
        openText=(TextView)view.findViewById(R.id.tv_open);
        addView(view, params);
    }
    
    /**
     * Caps the lines the description TextView shows. It works only after construction, because
     * descText is looked up in the constructor. Calling it again with a larger value lets more of
     * the text show.
     */
    public void setMaxLine(int maxline)
    {
        descText.setMaxLines(maxline);
    }
    
}
