package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/**
 * The title bar's right button: saves the cropped part of the image back to its uri.
 */
final class SaveCropListener implements ViewClickListener {

	final CropImageActivity activity;

	SaveCropListener(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewClick(View view) {
		activity.saveCroppedImage();
	}
}
