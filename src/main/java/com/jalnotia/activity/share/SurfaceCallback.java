/*
 * Ties player setup to the surface's life: preparation waits for surfaceCreated, so the player is
 * prepared only while a surface exists. Size changes and destruction are ignored here.
 */
package com.jalnotia.activity.share;

import android.text.TextUtils;
import android.view.SurfaceHolder;

/** The older picture detail's video surface: playback is prepared once the surface exists. */
final class SurfaceCallback implements SurfaceHolder.Callback {
	final SharePetDetail activity;

	SurfaceCallback(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// With no video address, nothing is prepared.
		if (!TextUtils.isEmpty(activity.videoUrl)) {
			SharePetDetail.preparePlayer(activity, activity.videoUrl);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
