/*
 * Updates the seek bar and time labels once per second while the video plays. It reschedules
 * message 4102 on itself each time and stops when playback ends.
 */
package com.jalnotia.activity.share;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.R;
import com.jalnotia.utils.common.DateUtils;

final class VideoProgressHandler extends Handler {
	final SharePetDetailActivity activity;
	VideoProgressHandler(SharePetDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		// Every code other than 4102 is ignored.
		if (msg.what == 4102) {
			super.handleMessage(msg);
			int curPosition = activity.mediaPlayer.getCurrentPosition();
			int duration = activity.mediaPlayer.getDuration();
			// With a duration of 0 or less, nothing is updated and no tick is scheduled, so the
			// loop ends.
			if (duration > 0) {
				// Progress scales position to the bar's max; for example, 30000 ms of 120000 with
				// a max of 100 gives 25.
				long pos = curPosition * activity.topView.seekBar.getMax()
						/ duration;
				activity.topView.seekBar.setProgress((int) pos);
				activity.topView.elapsedText.setText(DateUtils.formatMinuteSecond(activity.mediaPlayer
						.getCurrentPosition()));
				activity.topView.durationText.setText(DateUtils.formatMinuteSecond(activity.mediaPlayer
						.getDuration()));
				// Once playback stops, the loop ends: the elapsed label shows the full duration,
				// the play icon returns and progress is set to 100.
				if (!activity.mediaPlayer.isPlaying()) {
					removeMessages(4102);
					activity.topView.elapsedText.setText(DateUtils
							.formatMinuteSecond(activity.mediaPlayer.getDuration()));
					activity.topView.playButton
							.setBackgroundResource(R.drawable.video_play);
					activity.topView.seekBar.setProgress(100);
				} else {
					// Scheduling the next tick one second later keeps the loop going.
					sendEmptyMessageDelayed(4102, 1000L);
				}
			}
		}
	}
}
