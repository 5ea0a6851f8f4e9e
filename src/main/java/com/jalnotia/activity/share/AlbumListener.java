package com.jalnotia.activity.share;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.jalnotia.controls.PhotoPickerDialog;

/** "Pick a video": opens the videos of the gallery; the result comes back as request 5446. */
final class AlbumListener implements PhotoPickerDialog.OnChooseVideoListener {
	final ShareMyPhotosFragmentActivity activity;

	AlbumListener(ShareMyPhotosFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doClick(View view) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 5446);
	}
}
