/*
 * Header view for a question-and-answer list. It inflates online_qa_top, exposes four category
 * views and a count text view, and adds the inflated root as its only child at full width and
 * content height.
 */
package com.jalnotia.activity.onlineqa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * 
 * Description: 在线咨询顶部布局，包括四个专家分类按钮
 **
 */
public class OnlineQATop extends LinearLayout{

	public View doctorView;
    public View trainerView;
    public View plasticView;
    public View yinYangView;
    public TextView countView;
	
	public OnlineQATop(Context context, AttributeSet attrs){
		super(context,attrs);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		View view  = LayoutInflater.from(context).inflate(R.layout.online_qa_top, null);
		// The four category entries are kept as plain View, enough for click listeners and
		// visibility.
		doctorView = view.findViewById(R.id.iv_online_xiaoyisheng);
		trainerView= view.findViewById(R.id.iv_online_xunlianshi);
		plasticView = view.findViewById(R.id.iv_online_zaoxingshi);
		yinYangView= view.findViewById(R.id.iv_online_yinyangshi);
		countView = (TextView)(view.findViewById(R.id.tv_count));
		this.addView(view,params);
	}
	
}
