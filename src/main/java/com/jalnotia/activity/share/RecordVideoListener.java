package com.jalnotia.activity.share;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.jalnotia.controls.PhotoPickerDialog;

/** "Record a video": starts the video camera; the result comes back as request 5445. */
final class RecordVideoListener implements PhotoPickerDialog.OnTakeVideoListener {
	final ShareMyPhotosFragmentActivity activity;

	RecordVideoListener(ShareMyPhotosFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doClick(View view) {
		activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 5445);
	}
}
