package com.jalnotia.activity.share;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.jalnotia.controls.PhotoPickerDialog;

/** "Pick a photo": opens the gallery; the result comes back as request 5444. */
final class PickImageListener implements PhotoPickerDialog.OnChoosePhotoListener {
	final ShareMyPhotosFragmentActivity activity;

	PickImageListener(ShareMyPhotosFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doClick(View view) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5444);
	}
}
