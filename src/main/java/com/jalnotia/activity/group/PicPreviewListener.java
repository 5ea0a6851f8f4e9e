/*
 * Opens ShowPhotoActivity on the tile's local image file.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.share.ShowPhotoActivity;
import com.jalnotia.utils.camera.ImageItem;
import com.jalnotia.view.group.PicItem;

/**
 * Shows this tile's photo full size.
 */
final class PicPreviewListener implements View.OnClickListener {
	final PublishPageActivity activity;
	private final PicItem picItem;
	private final ImageItem imageItem;

	PicPreviewListener(PublishPageActivity activity, PicItem picItem, ImageItem imageItem) {
		this.activity = activity;
		this.picItem = picItem;
		this.imageItem = imageItem;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("url", "file://" + imageItem.getImagePath());
		activity.qStartActivity(ShowPhotoActivity.class, bundle);
	}
}
