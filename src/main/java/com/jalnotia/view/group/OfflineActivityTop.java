/*
 * Inflates the switch-city strip and adds it at full width and content height inside this
 * LinearLayout, exposing its container and text view so callers can set the text and attach
 * listeners.
 */
package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class OfflineActivityTop extends LinearLayout {
	public View switchCityLayout;
	public TextView switchCityText;

	public OfflineActivityTop(Context context, AttributeSet attrs) {
		super(context, attrs);

		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		LayoutInflater mInflater = LayoutInflater.from(context);
		// No parent at inflation, so the params passed to addView decide the strip's size.
		View view = mInflater.inflate(R.layout.include_switch_city, null);
		switchCityLayout = view.findViewById(R.id.lay_switch_city);
		switchCityText = (TextView) view.findViewById(R.id.tv_switch_city);
		addView(view, lllp);
	}
}
