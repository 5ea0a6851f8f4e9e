/*
 * Drives the gif drawable's level from elapsed time, reposting itself every 10 ms until the
 * activity is marked destroyed.
 */
package com.jalnotia.activity.share;

final class ProgressAnimationRunnable implements Runnable {
	final SharePetDetailActivity activity;
	ProgressAnimationRunnable(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (!activity.destroyed) {
			long now = System.currentTimeMillis();
			if (activity.gifDrawable != null) {
				// The level is elapsed milliseconds divided by 10, modulo 10000, so it wraps every
				// 100 seconds; for example, 123456 ms gives 2345. The view is redrawn only when
				// setLevel reports a change.
				if (activity.gifDrawable.setLevel(
						(int) ((now - activity.gifLoadTime) / 10L % 10000L))) {
					activity.topView.showView.postInvalidate();
				}
			}
			activity.mainHandler.postDelayed(this, 10L);
		}
	}
}
