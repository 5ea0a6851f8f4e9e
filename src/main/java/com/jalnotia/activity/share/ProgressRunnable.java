package com.jalnotia.activity.share;

/** Redraws the GIF of the older picture detail every 10 ms until the screen is destroyed. */
final class ProgressRunnable implements Runnable {
	final SharePetDetail activity;

	ProgressRunnable(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (!activity.destroyed) {
			if (activity.placeholderDrawable != null) {
				activity.topView.showImage.postInvalidate();
			}
			activity.handler4.postDelayed(this, 10L);
		}
	}
}
