/*
 * Chains two animations: once the observed animation ends, the animation given at construction is
 * set on bowenLeft, the same way PhotoTagHintListener does for bowenRight.
 */
package com.jalnotia.activity.photohandler;

import android.view.animation.Animation;

final class PhotoTagShowListener implements Animation.AnimationListener{
    final PhotoTagActivity activity;
    /**
     * This is the follow-up animation, not the one that has just ended.
     */
    private final Animation animation;

    PhotoTagShowListener(PhotoTagActivity activity, Animation animation1) {
        super();
        this.activity = activity;
        animation = animation1;
    }

    @Override
	public final void onAnimationEnd(Animation animation1) {
        activity.bowenLeft.setAnimation(animation);
    }

    @Override
	public final void onAnimationRepeat(Animation animation1) {
    }

    @Override
	public final void onAnimationStart(Animation animation1) {
    }
}
