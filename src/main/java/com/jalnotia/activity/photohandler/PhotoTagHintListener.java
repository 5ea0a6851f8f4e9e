/*
 * Chains two animations: when the observed animation ends, the animation given at construction is
 * set on bowenRight.
 */
package com.jalnotia.activity.photohandler;

import android.view.animation.Animation;

final class PhotoTagHintListener implements Animation.AnimationListener {
	final PhotoTagActivity activity;
	/**
	 * This is the follow-up animation, not the one passed to the callbacks that has just ended.
	 */
	private final Animation animation;

	PhotoTagHintListener(PhotoTagActivity activity,
			Animation animation1) {
		super();
		this.activity = activity;
		animation = animation1;
	}

	public final void onAnimationEnd(Animation animation1) {
		activity.bowenRight.setAnimation(animation);
	}

	public final void onAnimationRepeat(Animation animation1) {
	}

	public final void onAnimationStart(Animation animation1) {
	}
}
