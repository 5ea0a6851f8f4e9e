package com.jalnotia.activity.share;

import com.jalnotia.controls.WaterFallLayout;

/** Fills each new photo of the waterfall: its image, its size in the column, its gif or video mark, and a tap that opens its detail. */
final class MyPhotosFallViewCallback extends PicFallViewCallback {
	final ShareMyPhotosActivity activity;

	MyPhotosFallViewCallback(ShareMyPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	final WaterFallLayout waterFall() {
		return activity.waterFallLayout;
	}

	@Override
	final void openDetail(int picId) {
		ShareMyPhotosActivity.openPicDetail(activity, picId);
	}
}
