/*
 * Turns upload messages into notification updates and the comment step; the progress bar uses a
 * fixed range of 0 to 100, with arg1 as its value.
 */
package com.jalnotia.activity.onlineqa;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.R;

/**
 * 评论视频的上传：10 进度（通知栏进度条），11 传完（带视频 id）发出视频评论，12 失败
 */
final class MessageHandler extends Handler {
	final OnlineQADetailActivity activity;

	MessageHandler(OnlineQADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Without the notification every message is dropped, including a finished upload, so no
		// video comment is sent in that case.
		if (activity.notificationManager == null || activity.notification == null) {
			return;
		}
		if (msg.what == 10) {
			activity.notification.contentView.setProgressBar(R.id.sb_seekbar_out, 100, msg.arg1, false);
			activity.notificationManager.notify(18, activity.notification);
		} else if (msg.what == 11) {
			activity.notificationManager.cancel(18);
			OnlineQADetailActivity.publishVideoComment(activity, (String) msg.obj);
		} else if (msg.what == 12) {
			activity.notificationManager.cancel(18);
			activity.showToast(activity.getString(R.string.network_error));
		}
	}
}
