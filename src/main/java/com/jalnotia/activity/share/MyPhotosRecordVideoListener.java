package com.jalnotia.activity.share;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** "Record a video": starts the video camera; the result comes back as request 5445. */
final class MyPhotosRecordVideoListener implements View.OnClickListener {
	final ShareMyPhotosActivity activity;

	MyPhotosRecordVideoListener(ShareMyPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 5445);
	}
}
