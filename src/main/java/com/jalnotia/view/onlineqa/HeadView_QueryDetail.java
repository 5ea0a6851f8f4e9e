/*
 * Header for the question detail screen. It inflates head_querydetail2, exposes its close image
 * and comment count text as public fields, and adds the inflated tree as one full-width,
 * wrap-height child.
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
 *  在线问答 问题详情HeadView
 *
 */
@SuppressLint("InflateParams") public class HeadView_QueryDetail extends RelativeLayout
{
    
    public ImageView closeImage;
    public TextView  commentCountText;
    
    public HeadView_QueryDetail(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The ids looked up below must exist in head_querydetail2; findViewById returns null for a
        // missing id, and the fields would stay null.
        View view=LayoutInflater.from(context).inflate(R.layout.head_querydetail2, null);
        closeImage=(ImageView)view.findViewById(R.id.iv_closeit);
        commentCountText=(TextView)view.findViewById(R.id.tv_commentcount);
        addView(view, params);
    }
    
}
