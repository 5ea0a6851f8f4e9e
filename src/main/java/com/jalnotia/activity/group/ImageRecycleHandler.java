/*
 * Handles message 4104 by hiding the activity's menu layout, detaching the coin image and
 * recycling its bitmap if that bitmap is still live. A null message and any other code are
 * ignored.
 */
package com.jalnotia.activity.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ImageRecycleHandler extends Handler {
	final TieziDetailActivity activity;

	ImageRecycleHandler(TieziDetailActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message != null) {
			if (message.what == 4104) {
				activity.menuLayout.setVisibility(View.GONE);
				// The view lets go of the bitmap before it is recycled, so the view is never left
				// drawing a recycled bitmap.
				activity.coinNoticeImage.setImageBitmap(null);
				if (activity.coinBitmap != null && !activity.coinBitmap.isRecycled()) {
					activity.coinBitmap.recycle();
					TieziDetailActivity.clearCoinBitmap(activity);
				}
			}
			
		}
	}
}
