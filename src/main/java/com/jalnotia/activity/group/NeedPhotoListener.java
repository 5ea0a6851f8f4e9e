/*
 * Offers the same camera-or-gallery choice as the activity-info page, but for
 * PublishOfflineActivity, with request codes 356 and 358.
 */
package com.jalnotia.activity.group;

import android.content.Intent;
import android.provider.MediaStore;

import com.jalnotia.callback.ItemClickListener;

/**
 * 需求照片的来源：0 拍照（写到 tempUri，结果 356），1 相册（结果 358），两者都再去裁剪
 */
final class NeedPhotoListener implements ItemClickListener {
	final PublishOfflineActivity activity;

	NeedPhotoListener(PublishOfflineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int which) {
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes its photo to tempUri instead of returning it, so tempUri must be
			// set before this runs.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.tempUri);
			activity.startActivityForResult(intent, 356);
		} else if (which == 1) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 358);
		}
	}
}
