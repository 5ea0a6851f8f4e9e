package com.jalnotia.activity.onlinemall;

import android.view.View;

import com.jalnotia.utils.camera.CameraImageManager;
import com.jalnotia.utils.camera.ImageItem;
import com.jalnotia.view.photohandler.PhotoShowItem;

/**
 * The delete mark of a photo of the comment: the photo leaves the strip and the chosen images,
 * and another photo can be added again.
 */
final class PhotoItemClickListener implements View.OnClickListener {

	final GoodCommentPublishActivity activity;
	private final PhotoShowItem photoView;
	private final ImageItem item;

	PhotoItemClickListener(GoodCommentPublishActivity activity, PhotoShowItem photoView, ImageItem item) {
		this.activity = activity;
		this.photoView = photoView;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		activity.photoContainer.removeView(photoView);
		CameraImageManager.getInstance().selectedImages.remove(item);
		activity.addPhotoButton.setVisibility(View.VISIBLE);
	}
}
