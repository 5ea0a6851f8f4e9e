/*
 * Set on the viewer's animation, it calls finish on the activity only when the animation ends; the
 * start and repeat events do nothing.
 */
package com.jalnotia.activity.photohandler;

import android.view.animation.Animation;

/**
 * Closes the picture viewer once its shrink-away animation has ended.
 */
final class AnimationEndListener implements Animation.AnimationListener {

	private final PicViewPageActivity2 activity;

	AnimationEndListener(PicViewPageActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.finish();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
