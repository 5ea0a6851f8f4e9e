package com.jalnotia.activity.gate;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.jalnotia.controls.PhotoPickerDialog;

/**
 * "Choose a photo" from the album for the event of GateHuDongActivity; the result comes back under request 6444.
 */
final class PickGalleryAction implements PhotoPickerDialog.OnChoosePhotoListener {

	final GateHuDongActivity activity;

	PickGalleryAction(GateHuDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doClick(View view) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6444);
	}
}
