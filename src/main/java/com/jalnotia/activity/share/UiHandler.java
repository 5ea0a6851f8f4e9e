package com.jalnotia.activity.share;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.File;

/**
 * The older picture detail's screen messages: 4100 shows the GIF download's percent, 4101 ends
 * the download and shows the GIF, 4103 hides the surprise overlay.
 */
final class UiHandler extends Handler {
	final SharePetDetail activity;

	UiHandler(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 4100) {
			if (activity.timestamp > 0) {
				activity.topView.percentText.setText(activity.accumulatedTime * 100L / activity.timestamp + "%");
			}
		} else if (msg.what == 4101) {
			activity.topView.percentText.setVisibility(View.GONE);
			if (activity.fileDownloader != null) {
				File file = new File(activity.fileDownloader.getLocalPath());
				if (file.exists()) {
					new GifLoadTask(activity).execute(file.getPath());
				}
			}
		} else if (msg.what == 4103) {
			activity.caidanLayout.setVisibility(View.GONE);
		}
	}
}
