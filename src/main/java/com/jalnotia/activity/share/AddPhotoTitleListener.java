package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/** The title bar's camera button: offers to take or pick a photo or a video. */
final class AddPhotoTitleListener implements ViewClickListener {
	final ShareMyPhotosFragmentActivity activity;

	AddPhotoTitleListener(ShareMyPhotosFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showAddPicDialog();
	}
}
