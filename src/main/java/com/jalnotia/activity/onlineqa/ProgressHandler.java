/*
 * Keeps the post video's progress bar and time labels in step with the media player, rescheduling
 * itself every second only while playback continues.
 */
package com.jalnotia.activity.onlineqa;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.R;
import com.jalnotia.utils.DateFormatter;

/**
 * 视频播放进度：4102 每秒一次把进度条和时间跟上播放；播完停下，显示播放按钮
 */
final class ProgressHandler extends Handler {
	final OnlineQADetailActivity activity;

	ProgressHandler(OnlineQADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 4102 || activity.mediaPlayer == null) {
			return;
		}
		int duration = activity.mediaPlayer.getDuration();
		// A duration of zero or less skips the update and so avoids division by zero; for example,
		// 30000 ms played of 120000 ms with a bar max of 100 sets progress to 25.
		if (duration > 0) {
			activity.headerView.seekBar.setProgress(
					activity.mediaPlayer.getCurrentPosition() * activity.headerView.seekBar.getMax() / duration);
			activity.headerView.text3View.setText(DateFormatter.formatTime(activity.mediaPlayer.getCurrentPosition()));
			activity.headerView.text2View.setText(DateFormatter.formatTime(duration));
		}
		if (activity.mediaPlayer.isPlaying()) {
			sendEmptyMessageDelayed(4102, 1000L);
		} else {
			activity.headerView.playView.setBackgroundResource(R.drawable.video_play);
		}
	}
}
