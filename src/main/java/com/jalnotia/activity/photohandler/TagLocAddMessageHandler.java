/*
 * Calls refreshLocation on the tag location screen when a message with what code 1034 arrives; all
 * other messages are ignored.
 */
package com.jalnotia.activity.photohandler;

import android.os.Handler;
import android.os.Message;

final class TagLocAddMessageHandler extends Handler {
    final TagLocAddActivity activity;

    TagLocAddMessageHandler(TagLocAddActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1034)
            activity.refreshLocation();
    }
}
