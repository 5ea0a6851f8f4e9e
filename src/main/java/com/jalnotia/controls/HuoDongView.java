/*
 * Shows one selectable title button. setText sets its text and id and attaches a click listener
 * carrying both, and setChoice switches it between selected and unselected colours.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;

public class HuoDongView extends RelativeLayout{
	private int huodongId;
	private TextView titleView;
	HuoDongClickCallback clickListener;
	private Context context;

	public HuoDongView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View mView = layoutInflater.inflate(R.layout.huodong_view, null);
		titleView = (TextView) mView.findViewById(R.id.tv_title);
		// The inflated layout gets a fixed 60dp by 50dp size and a 10dp top margin, whatever its
		// XML says.
		LayoutParams layoutParams = new LayoutParams((int)DensityUtil.dipToPx(60),(int)DensityUtil.dipToPx(50));
		layoutParams.topMargin = (int)DensityUtil.dipToPx(10);
		addView(mView, layoutParams);

	}
	public final String getTitle() {
		return (String) titleView.getText();
	}

	/**
	 * Returns the id given to setText, 0 before any call, in place of the view id.
	 */
	@Override
	public int getId(){
		return huodongId;
	}

	public void setChoice(boolean isChoice) {
		if (isChoice) {
			titleView.setBackgroundResource(R.drawable.huodong_bg_click);
			titleView.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			titleView.setBackgroundResource(R.drawable.huodong_bg_unclick);
			titleView.setTextColor(context.getResources().getColor(R.color.my_mes_share_bottom));
		}
	}

	public void setHuoDongClick(HuoDongClickCallback clickListener) {
		this.clickListener = clickListener;
	}
	
	public void setText(String text , int id){
		huodongId = id;
		titleView.setText(text);
		// Each call replaces the previous listener, so the listener carries the latest text and
		// id.
		titleView.setOnClickListener(new HuoDongTextClickListener(this, text , id));
	}
}
