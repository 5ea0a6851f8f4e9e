/*
 * Hides both bowen views and the claw view once the animation it listens to ends; start and repeat
 * events are ignored.
 */
package com.jalnotia.activity.photohandler;

import android.view.View;
import android.view.animation.Animation;

final class PhotoTagHideListener implements Animation.AnimationListener{
    final PhotoTagActivity activity;

    PhotoTagHideListener(PhotoTagActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final void onAnimationEnd(Animation animation) {
        // GONE is used rather than INVISIBLE, so these views also stop taking layout space.
        activity.bowenLeft.setVisibility(View.GONE);
        activity.bowenRight.setVisibility(View.GONE);
        activity.clawView.setVisibility(View.GONE);
    }

    @Override
	public final void onAnimationRepeat(Animation animation) {
    }

    @Override
	public final void onAnimationStart(Animation animation) {
    }
}
