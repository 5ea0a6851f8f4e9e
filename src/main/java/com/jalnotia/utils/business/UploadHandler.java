/*
 * Handler that turns upload messages into notification and toast updates for VideoUploadManager.
 * Message 10 redraws the progress bar in notification 18. Message 11 clears the notification and
 * writes the returned id into the manager before calling callback.onItemClick(0). Message 12
 * clears the notification and shows a failure toast. Nothing runs once cancelled is set.
 */
package com.jalnotia.utils.business;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalnotia.R;

final class UploadHandler extends Handler {

	final VideoUploadManager owner;

	UploadHandler(final VideoUploadManager instance) {
		owner = instance;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (msg != null) {
			if (owner.cancelled) {
				return;
			}
			// Only even progress values redraw the bar, which halves the notify calls: 37 is
			// skipped and 38 is shown.
			if (msg.what == 10 && owner.progress % 2 == 0) {
				owner.notification.contentView.setProgressBar(R.id.sb_seekbar_out, 100, owner.progress, false);
				owner.notificationManager.notify(18, owner.notification);
			} else if (msg.what == 11) {
				owner.notification.contentView.setProgressBar(R.id.sb_seekbar_out, 100, 100, false);
				owner.notificationManager.cancel(18);
				String videoId = (String) msg.obj;
				if (videoId != null) {
					// videoUrl gets the "iqiyi:" prefix, while the three other fields hold the
					// bare id.
					owner.videoUrl = "iqiyi:" + videoId;
					owner.videoId = videoId;
					owner.videoFileId = videoId;
					owner.videoFileName = videoId;
					if (owner.callback != null) {
						owner.callback.onItemClick(0);
					}
				} else {
					Toast.makeText(owner.context, "视频发送失败", Toast.LENGTH_SHORT).show();
				}
			} else if (msg.what == 12) {
				owner.notificationManager.cancel(18);
				Toast.makeText(owner.context, "视频发送失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
