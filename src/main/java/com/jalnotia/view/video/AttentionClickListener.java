package com.jalnotia.view.video;

import android.view.View;

/**
 * The follow button of the video list header.
 */
final class AttentionClickListener implements View.OnClickListener {
	final VideoListTopView view;

	AttentionClickListener(VideoListTopView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.onAttentionClick();
	}
}
