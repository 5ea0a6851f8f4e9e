package com.jalnotia.activity.share;

import com.jalnotia.utils.video.ScrollPlayHelper;

/** A locked screen pauses the playing video (unless a pause is to be skipped once). */
final class VideoListScreenLockListener implements ScrollPlayHelper.OnScreenLockListener {
	final VideoListActivity activity;

	VideoListScreenLockListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScreenLock() {
		activity.handler.sendEmptyMessage(activity.stopMsgWhat);
	}
}
