/*
 * Updates the main activity's unread badge: the message's what field is a base count, the chat
 * manager's unread count is added to it, and a total above zero shows the badge while any other
 * total hides it.
 */
package com.jalnotia.activity.share;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.yuntongxun.ChatManager;

final class ShareMainMessageHandler extends Handler {
	final ShareMainActivity activity;

	ShareMainMessageHandler(ShareMainActivity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int unreadMsgCount = msg.what;
		try {
			if (ChatManager.getInstance() != null) {
				unreadMsgCount += ChatManager.getInstance().getUnreadCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (unreadMsgCount > 0) {
			ShareMainActivity.showMsgCount(activity, unreadMsgCount);
		} else {
			activity.hideMsgCount();
		}
	}
}
