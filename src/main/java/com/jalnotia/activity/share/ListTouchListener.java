package com.jalnotia.activity.share;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the post's list closes the comment box and the face panel; the list still scrolls. */
final class ListTouchListener implements View.OnTouchListener {
	final ShareDetailActivity activity;

	ListTouchListener(ShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.hideInputPanels();
		return false;
	}
}
