package com.jalnotia.activity.group;

import android.os.Handler;
import android.os.Message;

/**
 * Once the added photos are laid out, scrolls the page down to the last of them.
 */
final class LayoutCheckHandler extends Handler {
	final PublishPageActivity activity;

	LayoutCheckHandler(PublishPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.contentScroll.smoothScrollTo(0, activity.picLayout.getBottom());
	}
}
