package com.jalnotia.activity.gate;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/**
 * The title bar's publish button of EventPublishFileActivity: a video goes out through
 * publishVideo, a photo through publishPhoto.
 */
final class BackButtonListener implements ViewClickListener {

	final EventPublishFileActivity activity;

	BackButtonListener(EventPublishFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if ("video".equals(activity.type)) {
			activity.publishVideo();
		} else {
			activity.publishPhoto();
		}
	}
}
