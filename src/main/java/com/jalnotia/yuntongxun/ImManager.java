/*
 * Keeps one lazily created instance that starts the SDK, builds a Device and receives its
 * connection and instant-message callbacks. The caller calls init with a RegistListener; CCPCall
 * then calls back onInitialized, or onError on failure. onInitialized fills a configuration map
 * from AppConfig and device identifiers and creates the Device. Connection results go to the
 * listener as numeric codes. Incoming text messages are turned into IMChatMessageDetail records,
 * added to the open conversation, broadcast and optionally notified. Send results are posted to
 * the handler, which must be supplied through setHandler.
 */
package com.jalnotia.yuntongxun;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hisun.phone.core.voice.CCPCall;
import com.hisun.phone.core.voice.Device;
import com.hisun.phone.core.voice.DeviceListener;
import com.hisun.phone.core.voice.listener.OnIMListener;
import com.hisun.phone.core.voice.model.CloopenReason;
import com.hisun.phone.core.voice.model.im.IMTextMsg;
import com.hisun.phone.core.voice.model.im.InstanceMsg;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.config.AppConfig;
import com.jalnotia.receiver.NotifyBroadcastReceiver;
import com.jalnotia.utils.session.UserSession;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public final class ImManager implements CCPCall.InitListener, DeviceListener, OnIMListener {
    /**
     * Start time of the current wait in postMessage.
     */
    long lastWaitTime = 0;
    private static ImManager instance;
    private Device device;
    private Context context;
    private Handler handler;
    private RegistListener listener;

    private ImManager(Context aContext) {
        context = aContext;
        listener = null;

    }

    /**
     * The instance is built with the application context; after reset or finalize clears it, the
     * next call makes a fresh manager.
     */
    public static ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager(JalnoTiaApp.getAppContext());
        }

        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The listener is stored before CCPCall.init because onError and onConnected read it when the
     * SDK calls back.
     */
    public void init(RegistListener registListener) {
        listener = registListener;

        CCPCall.init(context, this);
    }

    @Override
    // 初始化回调
    public void onInitialized() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("ccp_key_ip", AppConfig.yuntongxunServer);
            map.put("ccp_key_port", AppConfig.yuntongxunPort);

            map.put("ccp_key_sid", AppConfig.voipAccount);
            map.put("ccp_key_pwd", AppConfig.voipPassword);
            map.put("ccp_key_subid", AppConfig.chatKey);
            map.put("ccp_key_subpwd", AppConfig.chatToken);

            // Agent layout is "Android;<release>;<fixed build string>;<library
            // version>;<brand>-<model>;", followed below by the identifier and the current time.
            String mUserAgent = "Android;" + Build.VERSION.RELEASE + ";3.6.3.1406131434;"
                    + com.hisun.phone.core.voice.Build.LIBVERSION.FULL_VERSION + ";" + Build.BRAND + "-"
                    + Build.MODEL + ";";
            String uuid = "";
            // Uses the telephony device id, then the Wi-Fi MAC address, and falls back to a single
            // space so the field is never empty.
            if (!TextUtils.isEmpty(getDeviceId())) {
                uuid = getDeviceId();
            } else if (!TextUtils.isEmpty(getMacAddress())) {
                uuid = getMacAddress();
            } else {
                uuid = " ";
            }
            String useragent = mUserAgent + uuid + ";" + System.currentTimeMillis() + ";";

            map.put("ccp_key_useragent", useragent);
            //创建device
            device = CCPCall.createDevice(this, map);

            // Only G729 is enabled here; iLBC and SILK8K are turned off.
            device.setCodecEnabled(Device.Codec.Codec_iLBC, false);
            device.setCodecEnabled(Device.Codec.Codec_SILK8K, false);
            device.setCodecEnabled(Device.Codec.Codec_G729, true);
            // From here on, instant-message callbacks arrive at this object.
            device.setOnIMListener(this);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building the map or device reports code 8202 to the listener and
            // shuts the SDK down.
            onError(e);
        }
    }

    @Override
    // 初始化出错回调
    public void onError(Exception exception) {
        if (listener != null) {
            listener.onRegistResult(8202, "SDK初始化错误, " + exception.getMessage());
        }
        CCPCall.shutdown();
    }

    /**
     * 【云通讯 接口】
     * <p>
     * 功能： 1、向主线程发送消息
     */
    private void postMessage(Object obj) {

        lastWaitTime = System.currentTimeMillis();
        // Polls every 80 ms for up to 3200 ms, about 40 checks, blocking the calling thread until
        // a handler is set; an interrupt just ends one sleep early.
        while (handler == null) {
            if (System.currentTimeMillis() - lastWaitTime < 3200) {
                try {
                    Thread.sleep(80);
                } catch (InterruptedException e) {
                }
            } else {
                break;
            }
        }

        //获取消息
        if (handler != null) {
            // If no handler appeared in time, the message is dropped silently.
            Message msg = Message.obtain(handler);
            // Receivers identify these posts by what 8330, with the Bundle from
            // onSendInstanceMessage as obj.
            msg.what = 8330;
            msg.obj = obj;
            msg.sendToTarget();
        }
    }

    /**
     * 返回值：设备ID
     */
    private String getDeviceId() {
        // May return null; the caller treats null or empty as missing and tries the MAC address
        // next.
        TelephonyManager systemService = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        if (systemService != null) {
            return systemService.getDeviceId();
        }

        return null;
    }

    /**
     * 返回值：Mac地址
     */
    private String getMacAddress() {
        WifiManager systemService = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);

        if (systemService != null) {
            WifiInfo connectionInfo = systemService.getConnectionInfo();
            if (connectionInfo != null) {
                if (connectionInfo.getMacAddress() != null) {
                    return connectionInfo.getMacAddress();
                }
            }
        }

        return null;
    }

    /**
     * 【云通讯 接口】
     * <p>
     * 功能： 1、返回Device
     */
    public Device getDevice() {
        return device;
    }

    @Override
    protected void finalize() {
        // The singleton is cleared only when a device exists; without one, instance is left as it
        // is.
        if (device != null) {
            device.release();
            device = null;
            instance = null;
        }
    }

    /**
     * 【云通讯 接口】
     * <p>
     * 功能： 1、重置
     */
    public void reset() {
        // Releases the device, shuts the SDK down and drops references; keeps listener. context
        // becomes null, so this object must not be used again.
        if (device != null) {
            device.release();
        }
        CCPCall.shutdown();
        context = null;
        device = null;
        handler = null;
        // Clearing instance makes the next getInstance build a new manager with a valid context.
        instance = null;
    }


    //返回注册登录结果
    public interface RegistListener {
        /**
         * Codes used here: 8192 on connect, 8193 on disconnect with the reason text, and 8202 on
         * init failure.
         */
        public void onRegistResult(int result, String msg);
    }

    //连接成功回调
    @Override
    public void onConnected() {
        if (listener != null) {
            listener.onRegistResult(8192, "Connected on the cloud communication platform success");
        }
    }

    //断开连接
    @Override
    public void onDisconnect(DeviceListener.Reason reason) {
        if (listener != null) {
            listener.onRegistResult(8193, reason.toString());
        }
    }

    //返回ccp事件
    @Override
    public void onReceiveEvents(DeviceListener.CCPEvents events) {

    }

    //下载文件
    @Override
    public void onDownloadAttached(CloopenReason reason, String fileUrl) {

    }

    //播放文件结束
    @Override
    public void onFinishedPlaying() {

    }

    //录音超时
    @Override
    public void onRecordingTimeOut(long duration) {

    }

    //录音音波振幅
    @Override
    public void onRecordingAmplitude(double amplitude) {

    }

    //防火墙策略提示
    @Override
    public void onFirewallPolicyEnabled() {

    }

    //接受到一条及时消息
    @Override
    public void onReceiveInstanceMessage(InstanceMsg msg) {
        try {
            // Only text messages are processed; other InstanceMsg types are ignored.
            if (msg != null && msg instanceof IMTextMsg) {
                IMTextMsg mTextMsg = (IMTextMsg) msg;

                String from = mTextMsg.getSender();
                String message = mTextMsg.getMessage();
                String to = mTextMsg.getReceiver();
                String groupId = to;
                // A message missing its sender, body or receiver is dropped before anything is
                // stored or broadcast.
                if (TextUtils.isEmpty(from) || TextUtils.isEmpty(message) || TextUtils.isEmpty(to)) {
                    return;
                }
                // Messages whose sender equals AppConfig.voipAccount are skipped.
                if (AppConfig.voipAccount.equals(from)) {
                    return;
                }
                // The conversation key becomes the sender when the receiver is voipAccount: from
                // u1 to voipAccount gives groupId u1, while a message to group g1 keeps g1.
                if (AppConfig.voipAccount.equals(groupId)) {
                    groupId = from;
                }

                IMChatMessageDetail imMessageDetail = IMChatMessageDetail.getGroupItemMessageReceived(mTextMsg.getMsgId(), 1, groupId, from);

                imMessageDetail.setMessageContent(message);
                imMessageDetail.setDateCreated(mTextMsg.getDateCreated());
                imMessageDetail.setUserData(mTextMsg.getUserData());

                // The message is appended only when a conversation is open, but the broadcast
                // below is sent either way.
                if (ChatManager.getConversation() != null) {
                    ChatManager.getConversation().addMessage(imMessageDetail);
                }

                Intent intent = new Intent("com.jalnotia.INTENT_IM_RECIVE");
                intent.putExtra("groupId", groupId);
                intent.putExtra("isClearIndex", true);
                JalnoTiaApp.getAppContext().sendBroadcast(intent);

                // A notification is sent only when unusedFlagN is false and the user has
                // notifications on.
                if (!AppConfig.unusedFlagN) {
                    if (UserSession.getInstance().isNotifyOn()) {
                        NotifyBroadcastReceiver.sendSixinBroadcast(JalnoTiaApp.getAppContext(),
                                imMessageDetail.woId, imMessageDetail.getMessageContent(),
                                imMessageDetail.name);
                    }
                }
            }
        } catch (SQLException e) {
            // A SQLException raised anywhere in the block stops the remaining steps, so neither
            // the broadcast nor the notification is sent.
            e.printStackTrace();
        }
    }

    //消息回执
    @Override
    public void onConfirmIntanceMessage(CloopenReason reason) {

    }

    //发送一条及时消息
    @Override
    public void onSendInstanceMessage(CloopenReason reason, InstanceMsg msg) {
        // Null messages are ignored; otherwise the reason code and message are packed under the
        // com.ccp.phone keys and posted, which may block for up to 3.2 s.
        if (msg != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("com.ccp.phone.reason", reason.getReasonCode());
            bundle.putSerializable("com.ccp.phone.mediamsg", msg);
            postMessage(bundle);
        }
    }
}
