package com.jalnotia.activity.share;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.File;

/**
 * The GIF download of the older wenwen picture detail: 4100 shows the percent, 4101 ends the
 * download and shows the GIF.
 */
final class DownloadProgressHandler extends Handler {
	final SharePetWenWenDetail activity;

	DownloadProgressHandler(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 4100) {
			if (activity.elapsedTime > 0) {
				activity.topView.percentText.setText(activity.progressMs * 100L / activity.elapsedTime + "%");
			}
		} else if (msg.what == 4101) {
			activity.topView.percentText.setVisibility(View.GONE);
			if (activity.gifDownloader != null) {
				File file = new File(activity.gifDownloader.getLocalPath());
				if (file.exists()) {
					new GifLoadTask(activity).execute(file.getPath());
				}
			}
		}
	}
}
