package com.jalnotia.activity.share;

/** Redraws the GIF of the older wenwen picture detail every 10 ms until the screen is destroyed. */
final class GifRefreshRunnable implements Runnable {
	final SharePetWenWenDetail activity;

	GifRefreshRunnable(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (!activity.destroyed) {
			if (activity.defaultDrawable != null) {
				activity.topView.showImage.postInvalidate();
			}
			activity.handler5.postDelayed(this, 10L);
		}
	}
}
