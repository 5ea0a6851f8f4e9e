package com.jalnotia.activity.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Hides the publish page's notice when its time is up.
 */
final class TimeoutHandler extends Handler {
	final PublishPageActivity activity;

	TimeoutHandler(PublishPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.noticeText.setVisibility(View.GONE);
	}
}
