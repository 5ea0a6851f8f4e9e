package com.jalnotia.activity.share;

import com.jalnotia.utils.video.ScrollPlayHelper;

/** The home key pauses the playing video (unless a pause is to be skipped once). */
final class VideoListHomeKeyListener implements ScrollPlayHelper.OnHomeKeyListener {
	final VideoListActivity activity;

	VideoListHomeKeyListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onHomeKey() {
		activity.handler.sendEmptyMessage(activity.stopMsgWhat);
	}
}
