package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;

/** The play button of the older picture detail: pauses a playing video, or plays it on. */
class PlayerControlListener implements View.OnClickListener {
	final SharePetDetail activity;

	PlayerControlListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.mediaPlayer != null) {
			if (activity.mediaPlayer.isPlaying()) {
				activity.updateProgress();
				activity.topView.playView.setBackgroundResource(R.drawable.video_play);
			} else {
				activity.mediaPlayer.start();
				activity.progressHandler.sendEmptyMessageDelayed(4102, 1000L);
				activity.topView.playView.setBackgroundResource(R.drawable.video_pause);
			}
		}
	}
}
