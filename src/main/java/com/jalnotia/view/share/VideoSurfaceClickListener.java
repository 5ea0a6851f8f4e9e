package com.jalnotia.view.share;

import android.view.View;

import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.utils.video.VideoPlayerManager;

/** A tap on the playing video pauses it; the play button then starts it again. */
final class VideoSurfaceClickListener implements View.OnClickListener {
	final NormalVideoPlay player;
	private final TieziAddData tiezi;

	VideoSurfaceClickListener(NormalVideoPlay player, TieziAddData tiezi) {
		this.player = player;
		this.tiezi = tiezi;
	}

	@Override
	public final void onClick(View v) {
		VideoPlayerManager.getInstance().pause();
		player.playButton.setVisibility(View.VISIBLE);
	}
}
