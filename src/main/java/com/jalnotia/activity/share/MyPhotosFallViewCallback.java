package com.jalnotia.activity.share;

import android.view.MotionEvent;

import com.jalnotia.controls.FallView;
import com.jalnotia.controls.FallViewSetupCallback;
import com.jalnotia.net.response.PicInfo;

/** Fills each new photo of the waterfall: its image, its size in the column, its gif or video mark, and a tap that opens its detail. */
final class MyPhotosFallViewCallback implements FallViewSetupCallback {
	final ShareMyPhotosActivity activity;

	MyPhotosFallViewCallback(ShareMyPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void setupFallView(final PicInfo picInfo, FallView view, int index) {
		view.setImageUrl(picInfo.path);
		view.setGif("gif".equals(picInfo.suffix));
		view.setVideo("video".equals(picInfo.itemtype));
		view.setDimention(activity.waterFallLayout.getColumnWidth(), activity.waterFallLayout.getItemHeight(picInfo));
		view.setImageTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				ShareMyPhotosActivity.openPicDetail(activity, picInfo.id);
			}
			return true;
		});
	}
}
