/*
 * Inflates the location header layout at full width and exposes its child views as public fields
 * for callers to fill in. The layout is inflated without a parent, so the width and height take
 * effect only through the params passed to addView.
 */
package com.jalnotia.view.photohandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class TagLocTop extends LinearLayout {

	public TextView cityText;
	public TextView businessText;
	public TextView locText;
	public View locIcon;
	public View loc1Text;

	public TagLocTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(context).inflate(R.layout.tag_loc_top, null);
		cityText = (TextView) view.findViewById(R.id.tv_city);
		businessText = (TextView) view.findViewById(R.id.tv_business);
		locText = (TextView) view.findViewById(R.id.tv_loc);
		locIcon = view.findViewById(R.id.iv_loc);
		loc1Text = view.findViewById(R.id.tv_loc1);
		addView(view, lp);

	}
}
