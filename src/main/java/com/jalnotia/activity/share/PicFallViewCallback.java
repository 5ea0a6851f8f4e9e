package com.jalnotia.activity.share;

import android.view.MotionEvent;

import com.jalnotia.controls.FallView;
import com.jalnotia.controls.FallViewSetupCallback;
import com.jalnotia.controls.WaterFallLayout;
import com.jalnotia.net.response.PicInfo;

/**
 * Fills each new picture of a waterfall: its image, its size in the column, its gif or video
 * mark, and a tap that opens the picture's detail. Each screen names its waterfall and how it
 * opens a detail.
 */
abstract class PicFallViewCallback implements FallViewSetupCallback {

	abstract WaterFallLayout waterFall();

	abstract void openDetail(int picId);

	@Override
	public final void setupFallView(final PicInfo picInfo, FallView view, int index) {
		view.setImageUrl(picInfo.path);
		view.setGif("gif".equals(picInfo.suffix));
		view.setVideo("video".equals(picInfo.itemtype));
		view.setDimention(waterFall().getColumnWidth(), waterFall().getItemHeight(picInfo));
		view.setImageTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				openDetail(picInfo.id);
			}
			return true;
		});
	}
}
