package com.jalnotia.view.share;

import android.view.View;

import com.jalnotia.utils.video.VideoPlayerManager;

/**
 * The player's progress on a video post: once it plays the cover and the loading mark go, at its
 * end the replay panel shows, and a failure brings back the play button.
 */
final class VideoListener implements VideoPlayerManager.PlayListener {
	final NormalVideoPlay player;

	VideoListener(NormalVideoPlay player) {
		this.player = player;
	}

	@Override
	public final void onPlayStarted() {
		player.coverImage.setVisibility(View.INVISIBLE);
		player.loadingView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onPlayCompleted() {
		player.videoEndView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPlayError() {
		player.loadingView.setVisibility(View.INVISIBLE);
		player.playButton.setVisibility(View.VISIBLE);
	}
}
