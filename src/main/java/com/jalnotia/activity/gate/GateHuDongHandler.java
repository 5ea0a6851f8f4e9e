package com.jalnotia.activity.gate;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalnotia.R;

/**
 * The event video upload of GateHuDongActivity: 10 moves the notification's progress bar (arg1
 * percent), 11 ends it and publishes the video under the id it carries, 12 ends it with a
 * failure notice.
 */
final class GateHuDongHandler extends Handler {

	final GateHuDongActivity activity;

	GateHuDongHandler(GateHuDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.notification == null || activity.notificationManager == null) {
			return;
		}
		if (msg.what == 10) {
			activity.notification.contentView.setProgressBar(R.id.sb_seekbar_out, 100, msg.arg1, false);
			activity.notificationManager.notify(18, activity.notification);
		} else if (msg.what == 11) {
			activity.notificationManager.cancel(18);
			GateHuDongActivity.publishVideo(activity, (String) msg.obj);
		} else if (msg.what == 12) {
			activity.notificationManager.cancel(18);
			Toast.makeText(activity, activity.getString(R.string.gate_video_fail), Toast.LENGTH_SHORT).show();
		}
	}
}
