/*
 * Handles detail-page messages on its looper. 4100 updates the load percentage. 4101 hides the
 * loading views and starts decoding the downloaded file. 4103 hides the menu. Other codes are
 * ignored.
 */
package com.jalnotia.activity.share;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.File;

/**
 * 宠物详情页页面消息处理器
 */
final class ShareDetailHandler extends Handler {
	final SharePetDetailActivity activity;
	ShareDetailHandler(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 4100) {
			// The percentage is progressAccum times 100 divided by playPosition, in long
			// arithmetic; for example, 512 of 2048 shows "25%".
			int loadedPercent = (int) ((activity.progressAccum * 100L) / activity.playPosition);
			if (activity.topView != null) {
				activity.topView.percent.setText(loadedPercent + "%");
			}
		} else if (msg.what == 4101) {
			if (activity.topView != null) {
				activity.topView.percent.setVisibility(View.GONE);
				activity.topView.loadingView.setVisibility(View.GONE);
			}
			// LoadGifTask runs only when a downloader exists and its local file is present.
			if (activity.gifDownloader != null) {
				File local = new File(activity.gifDownloader.getLocalPath());
				if (local.exists()) {
					activity.new LoadGifTask().execute(local.getPath());
				}
			}
		} else if (msg.what == 4103) {
			activity.menuLayout.setVisibility(View.GONE);
		}
	}
}
