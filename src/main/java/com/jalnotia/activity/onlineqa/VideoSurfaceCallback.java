/*
 * Starts playback of playUrl once the video surface is created, so the player has a surface to
 * draw on; if no URL is set, nothing happens here.
 */
package com.jalnotia.activity.onlineqa;

import android.text.TextUtils;
import android.view.SurfaceHolder;

/**
 * 帖子视频的 Surface 建好后开始播放取到的地址
 */
final class VideoSurfaceCallback implements SurfaceHolder.Callback {
	final OnlineQADetailActivity activity;

	VideoSurfaceCallback(OnlineQADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!TextUtils.isEmpty(activity.playUrl)) {
			OnlineQADetailActivity.playVideo(activity, activity.playUrl);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
