/*
 * Toggles video playback on each click. A playing player is paused and shows the play icon;
 * otherwise playback starts, the progress loop is scheduled and the pause icon appears.
 */
package com.jalnotia.activity.mytimelist;

import android.view.View;

import com.jalnotia.R;

final class DetailPlayClickListener implements View.OnClickListener {

	final MyTimeDetailActivity activity;

	DetailPlayClickListener(MyTimeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Clicks before the player exists do nothing.
		if (activity.player != null) {
			if (activity.player.isPlaying()) {
				activity.pauseVideo();
				activity.playView.setBackgroundResource(R.drawable.video_play);
			} else {
				activity.player.start();
				// The first progress tick runs one second later.
				activity.handler.sendEmptyMessageDelayed(0x1006, 1000);
				activity.playView.setBackgroundResource(R.drawable.video_pause);
			}
		}
	}
}
