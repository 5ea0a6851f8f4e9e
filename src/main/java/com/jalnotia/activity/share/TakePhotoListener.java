/*
 * Passes the picker dialog's take-photo click on to the activity's takePhoto; the clicked view is
 * not used.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.controls.PhotoPickerDialog;

/** "Take a photo": starts the camera. */
final class TakePhotoListener implements PhotoPickerDialog.OnTakePhotoListener {
	final ShareMyPhotosFragmentActivity activity;

	TakePhotoListener(ShareMyPhotosFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doClick(View view) {
		activity.takePhoto();
	}
}
