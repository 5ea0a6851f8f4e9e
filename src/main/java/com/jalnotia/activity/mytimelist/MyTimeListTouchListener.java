/*
 * Observes touches on the list without acting on them; always returning false lets the view handle
 * every event normally.
 */
package com.jalnotia.activity.mytimelist;

import android.view.MotionEvent;
import android.view.View;

final class MyTimeListTouchListener implements View.OnTouchListener {

	final MyTimeListActivity activity;

	MyTimeListTouchListener(MyTimeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
