package com.jalnotia.activity.mytimelist;

import android.os.Handler;
import android.os.Message;

/**
 * Gets the unread message total as the message's what: keeps it for a recreated view and shows
 * it on the badge, or hides the badge at zero.
 */
final class MessageHandler extends Handler {

	final PersonalCenterFragment fragment;

	MessageHandler(PersonalCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		fragment.pendingMessageCount = msg.what;
		if (fragment.getView() == null) {
			return;
		}
		if (msg.what > 0) {
			fragment.setMessageCount(msg.what);
		} else {
			fragment.hideMessageCount();
		}
	}
}
