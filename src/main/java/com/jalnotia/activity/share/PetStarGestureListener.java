package com.jalnotia.activity.share;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scrolling the pictures up hides the top bar, scrolling them down shows it again. It consumes no
 * gesture, so the touch always goes on.
 */
final class PetStarGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PetStarActivity activity;

	PetStarGestureListener(PetStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (distanceY > 0) {
			activity.topView.setVisibility(View.GONE);
		} else if (distanceY < 0) {
			activity.topView.setVisibility(View.VISIBLE);
		}
		return false;
	}
}
