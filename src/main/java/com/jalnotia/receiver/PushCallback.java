/*
 * Receives pass-through messages from the Xiaomi MiPush SDK, parses their JSON content into
 * PushData with fastjson and forwards them to NotifyBroadcastReceiver. mct chooses the path:
 * "message" pushes are checked against the user's per-type notify switches in UserSession, and
 * "nativepage" pushes are forwarded without any check. Every broadcast uses the application
 * context from JalnoTiaApp rather than the callback's context.
 */
package com.jalnotia.receiver;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.response.main.PushData;
import com.jalnotia.utils.session.UserSession;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class PushCallback extends PushMessageReceiver {


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

   
    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        PushData pushData = null;
        String msg = message.getContent();
        // A payload that fails to parse is logged and dropped, and no broadcast is sent.
        try {
            pushData = JSON.parseObject(msg, PushData.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Only the switch for the matching sct is consulted; when that switch is off, or sct is
        // none of the four values, nothing is sent. tcn becomes the notification text and mid the
        // msgId.
        if ("message".equals(pushData.mct)) {
            if ("m_friend".equals(pushData.sct)) {
                UserSession session = UserSession.getInstance();
                if (session.isFriendNotifyEnabled()) {
                    NotifyBroadcastReceiver.sendMessageBroadcast(JalnoTiaApp.getAppContext(), "m_friend", pushData.tcn, pushData.mid);
                    return;
                }
            }
            if ("m_comment".equals(pushData.sct)) {
                UserSession session = UserSession.getInstance();
                if (session.isCommentNotifyEnabled()) {
                    NotifyBroadcastReceiver.sendMessageBroadcast(JalnoTiaApp.getAppContext(), "m_comment", pushData.tcn, pushData.mid);
                    return;
                }
            }
            if ("m_praise".equals(pushData.sct)) {
                UserSession session = UserSession.getInstance();
                if (session.isPraiseNotifyEnabled()) {
                    NotifyBroadcastReceiver.sendMessageBroadcast(JalnoTiaApp.getAppContext(), "m_praise", pushData.tcn, pushData.mid);
                    return;
                }
            }
            if ("m_inform".equals(pushData.sct)) {
                UserSession session = UserSession.getInstance();
                if (session.isInformNotifyEnabled()) {
                    NotifyBroadcastReceiver.sendMessageBroadcast(JalnoTiaApp.getAppContext(), "m_inform", pushData.tcn, pushData.mid);
                }
            }
        } else if ("nativepage".equals(pushData.mct)) {
            // No user setting gates this path; the type is fixed to "nativepage", and sct, iid and
            // url travel on to the activity extras.
            NotifyBroadcastReceiver.sendNativePageBroadcast(JalnoTiaApp.getAppContext(), "nativepage", pushData.tcn, pushData.sct, pushData.iid, pushData.url, pushData.mid);
        }
    }
}
