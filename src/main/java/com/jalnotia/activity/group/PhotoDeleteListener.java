/*
 * Removes one selected photo from PublishOfflineActivity: its tile leaves the container and its
 * ImageItem leaves the shared selectedItems list.
 */
package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.utils.camera.CameraImageManager;
import com.jalnotia.utils.camera.ImageItem;
import com.jalnotia.view.photohandler.PhotoShowItem;

/**
 * 删除一张已选照片：照片和它的选中记录一起去掉，加照片按钮重新显示
 */
final class PhotoDeleteListener implements View.OnClickListener {
	final PublishOfflineActivity activity;
	private final PhotoShowItem item;
	private final ImageItem imageItem;

	PhotoDeleteListener(PublishOfflineActivity activity, PhotoShowItem item, ImageItem imageItem) {
		this.activity = activity;
		this.item = item;
		this.imageItem = imageItem;
	}

	@Override
	public void onClick(View v) {
		activity.photoContainer.removeView(item);
		CameraImageManager.getInstance().selectedItems.remove(imageItem);
		// The add-photo button is shown again after every delete, with no check on how many photos
		// remain.
		activity.addPhotoView.setVisibility(View.VISIBLE);
	}
}
