package com.jalnotia.activity.gate;

import android.os.Bundle;
import android.os.Message;

import com.jalnotia.utils.session.UserSession;

/**
 * The iQiyi upload of an event video picked on GateHuDongActivity: progress (10), the video's id
 * when it is up (11) and failure (12) go to the page's handler, as the app's other video uploads
 * do.
 */
final class ShareCallback implements com.iqiyi.sdk.android.vcop.api.d {

	final GateHuDongActivity activity;

	ShareCallback(GateHuDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		UserSession.getInstance().uploading = false;
		activity.handler.sendEmptyMessage(12);
	}

	@Override
	public final void a(int progress) {
		activity.handler.sendMessage(activity.handler.obtainMessage(10, progress, 0));
	}

	@Override
	public final void a(String videoId, Bundle result) {
		activity.handler.removeMessages(10);
		UserSession.getInstance().uploading = false;
		if (com.iqiyi.sdk.android.vcop.api.b.c(result.getString("code"))) {
			Message msg = activity.handler.obtainMessage(11, videoId);
			activity.handler.sendMessage(msg);
		} else {
			activity.handler.sendEmptyMessage(12);
		}
	}
}
