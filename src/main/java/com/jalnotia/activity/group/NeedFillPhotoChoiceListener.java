/*
 * Starts the chosen source for the activity picture: option 0 opens the camera and option 1 the
 * gallery picker. Each uses its own request code so onActivityResult can tell them apart.
 */
package com.jalnotia.activity.group;

import android.content.Intent;
import android.provider.MediaStore;

import com.jalnotia.callback.ItemClickListener;

/**
 * 活动图片的来源选择：0 拍照（结果 20），1 相册（结果 22），两者都再去裁剪
 */
final class NeedFillPhotoChoiceListener implements ItemClickListener {
	final ActivityNeedFillActivity activity;

	NeedFillPhotoChoiceListener(ActivityNeedFillActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 0) {
			// The camera writes into tempImageUri, which case 20 then hands to the crop screen.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.tempImageUri);
			activity.startActivityForResult(intent, 20);
		} else if (which == 1) {
			// Picks from external image storage limited to image types, with the result returned
			// under request code 22. Any other option does nothing.
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 22);
		}
	}
}
