/*
 * Restarts the bound player's video. It hides the end panel and the play button, shows loading,
 * attaches a fresh progress listener, then has the shared player play the video URL on the
 * surface.
 */
package com.jalnotia.view.share;

import android.view.View;

import com.jalnotia.utils.video.VideoPlayerManager;

/** Plays the post's video again from its start. */
class PlayClickListener implements View.OnClickListener {
	final NormalVideoPlay player;

	PlayClickListener(NormalVideoPlay player) {
		this.player = player;
	}

	@Override
	public final void onClick(View v) {
		player.videoEndView.setVisibility(View.GONE);
		player.playButton.setVisibility(View.INVISIBLE);
		player.loadingView.setVisibility(View.VISIBLE);
		// The listener is attached before play is asked for.
		player.setVideoListener();
		VideoPlayerManager.getInstance().play(player.surfaceView, player.picInfo.videoUrl);
	}
}
