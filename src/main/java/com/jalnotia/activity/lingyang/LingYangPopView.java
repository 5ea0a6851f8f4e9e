/*
 * Pop-up view that inflates an info layout, keeps its content text view and shows a point of
 * interest's address whenever setData is called.
 */
package com.jalnotia.activity.lingyang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.MKPoiInfo;
import com.jalnotia.R;

public class LingYangPopView extends LinearLayout {
	
	private TextView addressText;
	
	public LingYangPopView(Context context) {
		super(context);
		
		View view = LayoutInflater.from(context).inflate(
				R.layout.lingyang_pop_infoview, null);
		view.setLayoutParams(new LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		  addressText=(TextView) view.findViewById(R.id.tv_content);
		this.addView(view);
		// Lets this container report the pressed or focused states of its children as its own.
		setAddStatesFromChildren(true);
	}
	
	public void setData(MKPoiInfo mPoiInfo) {
		// Visibility is forced on every call, so a pop-up hidden earlier reappears together with
		// the new address.
		setVisibility(View.VISIBLE);
		addressText.setText(mPoiInfo.address);
	}

}
