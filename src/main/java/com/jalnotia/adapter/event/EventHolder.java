/*
 * Looks up the five views of an event row once, so an adapter can keep the holder as the row's tag
 * and skip findViewById on each bind. Both event adapters use it.
 */
package com.jalnotia.adapter.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * The views of an event row.
 */
final class EventHolder {
	final ImageView pic;
	final TextView title;
	final TextView detail;
	final TextView count;
	final TextView state;

	EventHolder(View v) {
		pic = (ImageView) v.findViewById(R.id.iv_event_pic);
		title = (TextView) v.findViewById(R.id.tv_event_title);
		detail = (TextView) v.findViewById(R.id.tv_event_detail);
		count = (TextView) v.findViewById(R.id.tv_event_count);
		state = (TextView) v.findViewById(R.id.tv_event_state);
	}
}
