/*
 * Header view for the expert main screen. It inflates head_expertmain, looks up the banner
 * carousel and its indicator, the category entry layouts and the experts container, and exposes
 * them as public fields for the caller to fill. Its only layout logic is sizing the banner from
 * the screen width passed in.
 */
package com.jalnotia.view.onlineqa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.view.CircleFlowIndicator;
import com.jalnotia.view.ViewFlow;

/**
 *  在线问答 达人HeadView
 *
 */
@SuppressLint("InflateParams") public class HeadView_ExpertMain extends RelativeLayout
{
    public View           bannerLayout;
    public ViewFlow       carouselView;
    public CircleFlowIndicator carouselIndicator;
    
    public View           headIconLayout;
    public View           doctorLayout;
    public View           trainLayout;
    public View           nutritionLayout;
    public View           modelLayout;
    public View           moreLayout;
    
    public View           hotTopLayout;
    public View           contentLayout;
    public LinearLayout   expertsLayout;
    
    public HeadView_ExpertMain(Context context, AttributeSet attrs, int scrrenW)
    {
        super(context, attrs);
        LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view=LayoutInflater.from(context).inflate(R.layout.head_expertmain, null);
        bannerLayout=view.findViewById(R.id.lay_banner);
        carouselView=(ViewFlow)view.findViewById(R.id.sh_carousel_image);
        carouselIndicator=(CircleFlowIndicator)view.findViewById(R.id.viewflowindic);
        
        headIconLayout=view.findViewById(R.id.lay_headicon);
        
        doctorLayout=view.findViewById(R.id.lay_doctor);
        trainLayout=view.findViewById(R.id.lay_train);
        nutritionLayout=view.findViewById(R.id.lay_nutrition);
        modelLayout=view.findViewById(R.id.lay_model);
        moreLayout=view.findViewById(R.id.lay_more);
        
        hotTopLayout=view.findViewById(R.id.lay_hottop);
        contentLayout=view.findViewById(R.id.lay_content);
        expertsLayout=(LinearLayout)view.findViewById(R.id.lay_experts);
        // Banner height is the width divided by 2.56 and truncated to int; for a width of 1080
        // that is 421.875, so 421. scrrenW is used directly as the pixel width, so it must already
        // be in pixels.
        bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(scrrenW, (int)((float)scrrenW / 2.56f)));
        addView(view, params);
    }
    
}
