/*
 * Keeps the video's seek bar and time labels in step with the player: each message 4102 updates
 * them, then posts itself again one second later while the player is still playing. The play
 * button sends the first 4102, and the cycle stops once playback has stopped, which also resets
 * the button to its play picture.
 */
package com.jalnotia.activity.share;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.R;
import com.jalnotia.utils.DateFormatter;

/** The older picture detail's seek bar: moves with the video every second while it plays. */
final class ProgressHandler extends Handler {
	final SharePetDetail activity;

	ProgressHandler(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 4102 && activity.mediaPlayer != null) {
			int position = activity.mediaPlayer.getCurrentPosition();
			int duration = activity.mediaPlayer.getDuration();
			if (duration > 0) {
				// The product is taken as a long so that position times max cannot overflow an
				// int. For example, 30000 ms of a 120000 ms video on a bar of max 100 gives 25.
				activity.topView.seekBar.setProgress((int) ((long) position * activity.topView.seekBar.getMax() / duration));
				activity.topView.text3Text.setText(DateFormatter.formatDuration(position));
				activity.topView.text2Text.setText(DateFormatter.formatDuration(duration));
				if (activity.mediaPlayer.isPlaying()) {
					sendEmptyMessageDelayed(4102, 1000L);
				} else {
					activity.topView.playView.setBackgroundResource(R.drawable.video_play);
				}
			}
		}
	}
}
