package com.jalnotia.activity.share;

import com.jalnotia.controls.WaterFallLayout;

/**
 * Fills each new picture of the search results: its image, its size in the column, its gif or
 * video mark, and a tap that opens the picture's detail.
 */
final class SearchFallViewCallback extends PicFallViewCallback {
	final SearchActivity activity;

	SearchFallViewCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	final WaterFallLayout waterFall() {
		return activity.waterFall;
	}

	@Override
	final void openDetail(int picId) {
		SearchActivity.openPicDetail(activity, picId);
	}
}
