package com.jalnotia.controls;

import android.view.View;

/**
 * Hands a tap on the event title to the view's callback with the title text and event id.
 */
final class HuoDongTextClickListener implements View.OnClickListener {
	final HuoDongView view;
	private final String text;
	private final int id;

	HuoDongTextClickListener(HuoDongView view, String text, int id) {
		this.view = view;
		this.text = text;
		this.id = id;
	}

	@Override
	public final void onClick(View v) {
		if (view.clickListener != null) {
			view.clickListener.onHuoDongClick(text, id);
		}
	}
}
