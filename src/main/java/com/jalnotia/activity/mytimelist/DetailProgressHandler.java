/*
 * Runs a once-a-second loop on message 0x1006 that moves the seek bar and time labels to follow
 * the activity's player. The loop keeps rescheduling itself while the player plays and stops when
 * it no longer does.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.R;
import com.jalnotia.utils.common.DateUtils;

/**
 * 视频播放进度处理
 */
final class DetailProgressHandler extends Handler {

	final MyTimeDetailActivity activity;

	DetailProgressHandler(MyTimeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0x1006) {
			super.handleMessage(msg);
			int ii = activity.player.getCurrentPosition();
			int t = activity.player.getDuration();

			// A duration of zero or less skips every update and stops rescheduling, which also
			// ends the loop.
			if (t > 0) {
				// Scales the position to the bar's range; for example, position 30000 of duration
				// 60000 with max 100 gives 50.
				long pos1 = ii * activity.seekBar.getMax() / t;
				activity.seekBar.setProgress((int) pos1);
				activity.text3View.setText(DateUtils.formatMinuteSecond(activity.player.getCurrentPosition()));
				activity.text2View.setText(DateUtils.formatMinuteSecond(activity.player.getDuration()));
				// When playback has ended, pending ticks are removed, the current-time label shows
				// the full duration and the bar is set to 100.
				if (!activity.player.isPlaying()) {
					removeMessages(0x1006);
					activity.text3View.setText(DateUtils.formatMinuteSecond(activity.player.getDuration()));
					activity.playView.setBackgroundResource(R.drawable.video_play);
					activity.seekBar.setProgress(100);
				} else {
					sendEmptyMessageDelayed(0x1006, 1000);
				}
			}
		}
	};
}
