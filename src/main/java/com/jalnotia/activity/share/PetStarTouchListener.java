package com.jalnotia.activity.share;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the pictures' scroll view go on to it; the screen's gesture detector watches them. */
final class PetStarTouchListener implements View.OnTouchListener {
	final PetStarActivity activity;

	PetStarTouchListener(PetStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
