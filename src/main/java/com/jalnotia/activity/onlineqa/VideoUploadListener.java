/*
 * Receives the callbacks of a comment video upload and passes them to messageHandler2; the two end
 * callbacks also clear the session's uploading flag before posting.
 */
package com.jalnotia.activity.onlineqa;

import android.os.Bundle;

import com.jalnotia.utils.session.UserSession;

/**
 * 爱奇艺上传评论视频：进度（10）、传完的视频 id（11）和失败（12）交给页面的 messageHandler2
 */
final class VideoUploadListener implements com.iqiyi.sdk.android.vcop.api.d {
	final OnlineQADetailActivity activity;

	VideoUploadListener(OnlineQADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		UserSession.getInstance().uploading = false;
		activity.messageHandler2.sendEmptyMessage(12);
	}

	@Override
	public void a(int progress) {
		activity.messageHandler2.sendMessage(activity.messageHandler2.obtainMessage(10, progress, 0));
	}

	@Override
	public void a(String videoId, Bundle result) {
		UserSession.getInstance().uploading = false;
		// The video id goes on as message 11 only when b.c returns true for the result's "code";
		// otherwise the upload is reported as message 12.
		if (com.iqiyi.sdk.android.vcop.api.b.c(result.getString("code"))) {
			activity.messageHandler2.sendMessage(activity.messageHandler2.obtainMessage(11, videoId));
		} else {
			activity.messageHandler2.sendEmptyMessage(12);
		}
	}
}
