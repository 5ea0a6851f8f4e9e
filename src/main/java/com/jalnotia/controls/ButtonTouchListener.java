package com.jalnotia.controls;

import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds the view's touches to its gesture detector, which shows the finger mark and calls the
 * image touch listener; lifting the finger hides the mark.
 */
final class ButtonTouchListener implements View.OnTouchListener {
	final ZhuaYinButton view;

	ButtonTouchListener(ZhuaYinButton view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		boolean handled = view.gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			view.pressed = false;
			view.invalidate();
		}
		return handled;
	}
}
