/*
 * Scrolls the photo strip to x 3000 on any message, whatever its what code, so the newest photos
 * at the right end come into view.
 */
package com.jalnotia.activity.group;

import android.os.Handler;
import android.os.Message;

/**
 * 加了照片后把照片条滚到最右，新照片露出来
 */
final class PublishHandler extends Handler {
	final PublishOfflineActivity activity;

	PublishHandler(PublishOfflineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.photoScroll.scrollTo(3000, 0);
	}
}
