/*
 * Handler for the chat screen that acts only on message code 4444, the code DeleteConfirmListener
 * sends to the activity's handler, by deleting the activity's local chat messages through
 * ChatActivity; other codes pass only through the base Handler.
 */
package com.jalnotia.activity.msg;

import android.os.Handler;
import android.os.Message;

class ChatDeleteHandler extends Handler {

    final ChatActivity activity;

    ChatDeleteHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 4444) {
            ChatActivity.deleteLocalMessages(this.activity);
        }
    }
}
