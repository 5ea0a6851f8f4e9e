package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.activity.TitleRightListener;

/** The title bar's camera button: offers to take or pick a photo or a video. */
final class MyPhotosCameraClickListener implements TitleRightListener {
	final ShareMyPhotosActivity activity;

	MyPhotosCameraClickListener(ShareMyPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ShareMyPhotosActivity.showAddPicDialog(activity);
	}
}
