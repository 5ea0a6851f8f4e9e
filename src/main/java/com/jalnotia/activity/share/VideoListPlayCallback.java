package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.adapter.share.VideoListAdapter;
import com.jalnotia.utils.video.VideoPlayerManager;

/** A row's video: playing hides the loading mark; at its end or on an error the cover and play button come back. */
final class VideoListPlayCallback implements VideoPlayerManager.PlayListener {
	final VideoListActivity activity;
	private final VideoListAdapter.ViewHolder holder;

	VideoListPlayCallback(VideoListActivity activity, VideoListAdapter.ViewHolder holder) {
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public final void onPlayStarted() {
		holder.loadingView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onPlayCompleted() {
		showCover();
	}

	@Override
	public final void onPlayError() {
		showCover();
	}

	private void showCover() {
		holder.loadingView.setVisibility(View.INVISIBLE);
		holder.coverImage.setVisibility(View.VISIBLE);
		holder.playButton.setVisibility(View.VISIBLE);
		holder.seekView.resetProgress();
	}
}
