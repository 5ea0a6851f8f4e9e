/*
 * Toggles video playback on click. Pausing goes through the activity and switches to the play
 * icon. Starting switches to the pause icon and sends message 4102. Clicks before mediaPlayer
 * exists are ignored.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;

final class VideoPlayToggleListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	VideoPlayToggleListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.mediaPlayer != null) {
			if (activity.mediaPlayer.isPlaying()) {
				activity.pausePlayback();
				activity.topView.playButton
						.setBackgroundResource(R.drawable.video_play);
			} else {
				// Message 4102 is what VideoProgressHandler handles to refresh the seek bar and
				// reschedule itself while the video plays.
				activity.mediaPlayer.start();
				// The first progress tick is handled one second later.
				activity.playHandler.sendEmptyMessageDelayed(
						4102, 1000L);
				activity.topView.playButton
						.setBackgroundResource(R.drawable.video_pause);
			}
		}
	}
}
