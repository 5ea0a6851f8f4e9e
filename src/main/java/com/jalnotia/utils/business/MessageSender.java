package com.jalnotia.utils.business;

import android.app.Activity;
import android.content.Context;

/**
 * Opens a chat with a user (NavigationHelper's chat, for screens that hold a context).
 */
public final class MessageSender {

	private MessageSender() {
	}

	public static void openChat(final int woId, final Context context) {
		NavigationHelper.openChat(woId, (Activity) context);
	}
}
