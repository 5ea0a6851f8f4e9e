/*
 * Opens the system picker over external image media so the user can choose an avatar picture; the
 * result returns to the activity under request code 5444.
 */
package com.jalnotia.activity.usercenter;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 头像选择框的相册：从相册选一张图
 */
final class GalleryListener implements View.OnClickListener {
	final ChooseHeadiconName activity;

	GalleryListener(ChooseHeadiconName activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 5444);
	}
}
