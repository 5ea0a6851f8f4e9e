/*
 * Records the result of sending a chat message. For message code 8330 with a Bundle in obj, it
 * reads the result and the sent message, stores a send status through ChatManager's
 * updateSendStatus, and then has the activity call sendReceiveBroadcast.
 */
package com.jalnotia.activity.msg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.hisun.phone.core.voice.model.im.IMTextMsg;
import com.hisun.phone.core.voice.model.im.InstanceMsg;
import com.jalnotia.yuntongxun.ChatManager;

import java.sql.SQLException;

class SendStatusHandler extends Handler {

    final ChatActivity activity;

    SendStatusHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle bundle = null;
        // When obj is not a Bundle, bundle stays null and code 8330 is ignored.
        if (message.obj instanceof Bundle)
            bundle = (Bundle) message.obj;
        switch (message.what) {
            case 8330:
                if (bundle != null) {
                    try {
                        int result = bundle.getInt("com.ccp.phone.reason");
                        InstanceMsg msg = (InstanceMsg) bundle.getSerializable("com.ccp.phone.mediamsg");
                        // A missing message returns early, so there is no status update and no
                        // broadcast.
                        if (msg == null)
                            return;
                        String msgId = null;
                        // The status starts at 2, and only a text message whose result is 0 gets
                        // status 1. For example, result 0 gives 1 and result 5 gives 2, while a
                        // non-text message keeps status 2 with a null msgId.
                        int status = 2;
                        if (msg instanceof IMTextMsg) {
                            msgId = ((IMTextMsg) msg).getMsgId();
                            status = (result == 0) ? 1 : 2;
                        }
                        ChatManager.getInstance().updateSendStatus(msgId, status);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    activity.sendReceiveBroadcast();
                }

                break;
        }
    }
}
