/*
 * Toggles the post video from its play button and swaps the button image to match the new state.
 */
package com.jalnotia.activity.onlineqa;

import android.view.View;

import com.jalnotia.R;

/**
 * 播放按钮：播放中则暂停，否则接着播放并让进度走起来
 */
final class PlayClickListener implements View.OnClickListener {
	final OnlineQADetailActivity activity;

	PlayClickListener(OnlineQADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mediaPlayer == null) {
			return;
		}
		if (activity.mediaPlayer.isPlaying()) {
			activity.updateVideoProgress();
			activity.headerView.playView.setBackgroundResource(R.drawable.video_play);
		} else {
			activity.mediaPlayer.start();
			// Resuming schedules the first progress tick one second later, and ProgressHandler
			// keeps rescheduling it while the video plays.
			activity.progressHandler.sendEmptyMessageDelayed(4102, 1000L);
			activity.headerView.playView.setBackgroundResource(R.drawable.video_pause);
		}
	}
}
