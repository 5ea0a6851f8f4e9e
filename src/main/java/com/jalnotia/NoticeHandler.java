/*
 * Drives the splash timing: 1001 hides noticeView and sends 1000 after 500 ms, and 1000 starts the
 * door animation 50 ms later.
 */
package com.jalnotia;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class NoticeHandler extends Handler {
	final DoorActivity activity;

	NoticeHandler(final DoorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);

		if (msg.what == 1000) {// 翻牌动画
			activity.animationHandler.sendEmptyMessageDelayed(1, 50);
		} else if (msg.what == 1001) { // Hide
										// noticeView
			activity.noticeView.setVisibility(View.GONE);
			sendEmptyMessageDelayed(1000, 500);
		}
	}
}
