package com.jalnotia.activity.group;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the publish page's scroll touches to handleScrollTouch; the scroll view still scrolls.
 */
final class ScrollTouchListener implements View.OnTouchListener {
	final PublishPageActivity activity;

	ScrollTouchListener(PublishPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		PublishPageActivity.handleScrollTouch(activity, event);
		return false;
	}
}
