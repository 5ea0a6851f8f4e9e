/*
 * Removes a photo from the publish page, taking out both the tile view and its entry in the shared
 * photoItems list, and then refreshes the media state.
 */
package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.utils.camera.CameraImageManager;
import com.jalnotia.utils.camera.ImageItem;
import com.jalnotia.view.group.PicItem;

/**
 * 删除发布页的一张照片：磁贴和共享照片列表一起删，保持同序
 */
final class PicRemoveListener implements View.OnClickListener {
	final PublishPageActivity activity;
	private final PicItem picItem;
	private final ImageItem imageItem;

	PicRemoveListener(PublishPageActivity activity, PicItem picItem, ImageItem imageItem) {
		this.activity = activity;
		this.picItem = picItem;
		this.imageItem = imageItem;
	}

	@Override
	public final void onClick(View v) {
		activity.picLayout.removeView(picItem);
		CameraImageManager.getInstance().photoItems.remove(imageItem);
		// For fromWhat below 6 the empty placeholder is shown again, and other values leave it as
		// it is.
		if (activity.fromWhat < 6) {
			activity.emptyRoot.setVisibility(View.VISIBLE);
		}
		// This is called last so the refresh sees the list without the removed photo.
		activity.refreshMedia();
	}
}
