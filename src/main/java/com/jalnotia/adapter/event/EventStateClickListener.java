package com.jalnotia.adapter.event;

import android.view.View;

import com.jalnotia.callback.ItemClickListener;

/**
 * The state button of an event row: its position goes to the listener.
 */
final class EventStateClickListener implements View.OnClickListener {
	private final ItemClickListener listener;
	private final int position;

	EventStateClickListener(ItemClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (listener != null) {
			listener.onItemClick(position);
		}
	}
}
