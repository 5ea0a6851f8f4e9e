package com.jalnotia.activity.share;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** "Pick a photo": opens the gallery; the result comes back as request 5444. */
final class MyPhotosPickPhotoListener implements View.OnClickListener {
	final ShareMyPhotosActivity activity;

	MyPhotosPickPhotoListener(ShareMyPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5444);
	}
}
