package com.jalnotia.activity.share;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** "Pick a video": opens the videos of the gallery; the result comes back as request 5446. */
final class MyPhotosPickVideoListener implements View.OnClickListener {
	final ShareMyPhotosActivity activity;

	MyPhotosPickVideoListener(ShareMyPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 5446);
	}
}
