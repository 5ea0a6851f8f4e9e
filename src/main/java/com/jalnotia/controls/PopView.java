/*
 * Shows one map point's address, and its name if it has one, in a popup inflated once in the
 * constructor. setData refreshes the text for each point and attaches a touch handler bound to
 * this view and that point.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.MKPoiInfo;
import com.jalnotia.R;

/**
 *
 * TypeName: PopView
 * @description: note gps屏幕点
 */
public class PopView extends LinearLayout{
	PoiClickListener listener;
	
	private TextView addressView;
	private TextView nameView;
	private ZhuaYinLinearLayout contentLayout;
	
	public PopView(Context context,PoiClickListener listener) {
		super(context);
		this.listener = listener;
		View v = LayoutInflater.from(context).inflate(R.layout.loc_pop_infoview, null);
		LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(params);
		addressView = (TextView) v.findViewById(R.id.tv_content);
		nameView = (TextView) v.findViewById(R.id.tv_loc);
		contentLayout = (ZhuaYinLinearLayout) v.findViewById(R.id.ll_layout1);
		addView(v);
		setAddStatesFromChildren(true);
	}
	
	public void setData(MKPoiInfo info){
		this.setVisibility(View.VISIBLE);
		addressView.setText(info.address);
		// A null or empty name hides the name line, so a popup reused for another point does not
		// keep the old name.
		if (info.name==null||"".equals(info.name)) {
			nameView.setVisibility(View.GONE);
		}else {
			nameView.setText(info.name);
			nameView.setVisibility(View.VISIBLE);
		}
		
		contentLayout.setImageTouchListener(new PoiTouchListener(this,info));
	}

}
