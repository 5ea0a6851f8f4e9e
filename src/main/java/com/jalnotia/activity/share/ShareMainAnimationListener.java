/*
 * Hides the activity's sticker text when the animation it listens to ends; the start and repeat
 * callbacks are required by the interface and do nothing.
 */
package com.jalnotia.activity.share;

import android.view.View;
import android.view.animation.Animation;

final class ShareMainAnimationListener implements Animation.AnimationListener {

	final ShareMainActivity activity;

	ShareMainAnimationListener(ShareMainActivity a) {
		activity = a;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.stickerText.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
