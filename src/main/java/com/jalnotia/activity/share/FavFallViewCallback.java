package com.jalnotia.activity.share;

import com.jalnotia.controls.WaterFallLayout;

/**
 * Fills each new picture of the waterfall: its image, its size in the column, its gif or video
 * mark, and a tap that opens the picture's detail.
 */
final class FavFallViewCallback extends PicFallViewCallback {
	final ShareHisFavActivity activity;

	FavFallViewCallback(ShareHisFavActivity activity) {
		this.activity = activity;
	}

	@Override
	final WaterFallLayout waterFall() {
		return activity.waterFallLayout;
	}

	@Override
	final void openDetail(int picId) {
		activity.openPicDetail(picId);
	}
}
