/*
 * Passes a click to the static ShareMyPhotosActivity.takePhoto, using the activity given at
 * construction.
 */
package com.jalnotia.activity.share;

import android.view.View;

/** "Take a photo": starts the camera. */
final class MyPhotosTakePhotoListener implements View.OnClickListener {
	final ShareMyPhotosActivity activity;

	MyPhotosTakePhotoListener(ShareMyPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ShareMyPhotosActivity.takePhoto(activity);
	}
}
