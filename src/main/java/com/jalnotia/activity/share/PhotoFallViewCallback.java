package com.jalnotia.activity.share;

import com.jalnotia.controls.WaterFallLayout;

/**
 * Fills each new picture of the waterfall: its image, its size in the column, its gif or video
 * mark, and a tap that opens the picture's detail.
 */
final class PhotoFallViewCallback extends PicFallViewCallback {
	final ShareHisPhotosActivity activity;

	PhotoFallViewCallback(ShareHisPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	final WaterFallLayout waterFall() {
		return activity.photoWaterFall;
	}

	@Override
	final void openDetail(int picId) {
		ShareHisPhotosActivity.openPhotoDetail(activity, picId);
	}
}
