/*
 * Starts playback once the video surface has been created, and only if the activity already holds
 * a non-empty video url, so playVideo never runs before the surface exists.
 */
package com.jalnotia.activity.share;

import android.text.TextUtils;
import android.view.SurfaceHolder;

final class SharePetDetailSurfaceCallback implements SurfaceHolder.Callback {
	final SharePetDetailActivity activity;

	SharePetDetailSurfaceCallback(SharePetDetailActivity a) {
		activity = a;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!TextUtils.isEmpty(activity.videoUrl)) {
			activity.playVideo(activity.videoUrl);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}
}
