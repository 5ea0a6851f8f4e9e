/*
 * Passes a tap on a photo tile's edit control to PublishPageActivity.editPicture, along with the
 * tile view and its ImageItem.
 */
package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.utils.camera.ImageItem;
import com.jalnotia.view.group.PicItem;

/**
 * Opens the photo editor on this tile's photo.
 */
final class PicEditListener implements View.OnClickListener {
	final PublishPageActivity activity;
	private final PicItem picItem;
	private final ImageItem imageItem;

	PicEditListener(PublishPageActivity activity, PicItem picItem, ImageItem imageItem) {
		this.activity = activity;
		this.picItem = picItem;
		this.imageItem = imageItem;
	}

	@Override
	public final void onClick(View v) {
		PublishPageActivity.editPicture(activity, picItem, imageItem);
	}
}
