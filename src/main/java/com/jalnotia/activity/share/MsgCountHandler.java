package com.jalnotia.activity.share;

import android.os.Handler;
import android.os.Message;

/** The unread message count (the message's what) goes to the title bar's badge. */
final class MsgCountHandler extends Handler {
	final PetLingYangActivity activity;

	MsgCountHandler(PetLingYangActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.setMessageCount(msg.what);
	}
}
