package com.jalnotia.activity.share;

import com.jalnotia.controls.WaterFallLayout;

/**
 * Fills each new picture of the chosen pictures: its image, its size in the column, its gif or
 * video mark, and a tap that opens the picture's detail.
 */
final class PetStarFallViewCallback extends PicFallViewCallback {
	final PetStarActivity activity;

	PetStarFallViewCallback(PetStarActivity activity) {
		this.activity = activity;
	}

	@Override
	final WaterFallLayout waterFall() {
		return activity.waterFall;
	}

	@Override
	final void openDetail(int picId) {
		PetStarActivity.openPicDetail(activity, picId);
	}
}
