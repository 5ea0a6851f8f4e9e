/*
 * On finger lift, asks the activity's scroll view to lay itself out again; returning false leaves
 * the touch for the view's own handling.
 */
package com.jalnotia.activity.mytimelist;

import android.view.MotionEvent;
import android.view.View;

final class DetailTouchListener implements View.OnTouchListener {

	final MyTimeDetailActivity activity;

	DetailTouchListener(MyTimeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.scrollView.requestLayout();
		}
		return false;
	}
}
