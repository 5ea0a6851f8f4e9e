/*
 * Clears the chosen video on click: it hides the video layout, drops the video path and the photo
 * bitmap through the activity's static helpers, then refreshes the media area.
 */
package com.jalnotia.activity.group;

import android.view.View;

/**
 * Drops the chosen video and its thumbnail.
 */
final class VideoDeleteListener implements View.OnClickListener {
	final PublishPageActivity activity;

	VideoDeleteListener(PublishPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.videoLayout.setVisibility(View.GONE);
		PublishPageActivity.clearVideoPath(activity);
		PublishPageActivity.clearPhotoBitmap(activity);
		activity.refreshMedia();
	}
}
