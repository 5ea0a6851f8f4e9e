package com.jalnotia.controls;

import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds the view's touches to its gesture detector (which draws the touch mark) and to the image
 * touch listener; lifting the finger clears the mark.
 */
final class FallViewTouchListener implements View.OnTouchListener {
	final FallView view;

	FallViewTouchListener(FallView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		view.gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			view.touched = false;
			view.invalidate();
		}
		return false;
	}
}
