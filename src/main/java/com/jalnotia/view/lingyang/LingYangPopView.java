/*
 * Popup content view, built from code only, that shows the address of a point from the Baidu map
 * library in a single text view.
 */
package com.jalnotia.view.lingyang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.MKPoiInfo;
import com.jalnotia.R;

public class LingYangPopView extends LinearLayout {
	private TextView contentView;
	public LingYangPopView(Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.lingyang_pop_infoview, null);
		view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		contentView=(TextView) view.findViewById(R.id.tv_content);
		addView(view);
		// This view's drawable state also includes the states of the inflated child.
		setAddStatesFromChildren(true);
	}
	
	/**
	 * Makes the view visible and shows poiInfo.address; poiInfo must not be null.
	 */
	public void setData(MKPoiInfo poiInfo){

		setVisibility(View.VISIBLE);
		contentView.setText(poiInfo.address);
	}

}
