/*
 * Inflates a question row with content and time text views, adds it at full width and content
 * height, and lets setText fill both views in one call.
 */
package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class OnlineQAMainItem extends LinearLayout {
	public TextView contentText;
	public TextView timeText;

	public OnlineQAMainItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater
				.inflate(R.layout.online_qa_main_item, null);

		contentText = ((TextView) view.findViewById(R.id.tv_content));
		timeText = ((TextView) view.findViewById(R.id.tv_time));

		addView(view, lllp);
	}

	/**
	 * Replaces both texts on every call, so pass the current time again to change only the
	 * content.
	 */
	public void setText(String content, String time) {
		contentText.setText(content);
		timeText.setText(time);
	}
}
