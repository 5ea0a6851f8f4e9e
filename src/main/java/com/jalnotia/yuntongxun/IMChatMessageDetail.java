package com.jalnotia.yuntongxun;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One private-chat message as stored in the im_message table. imState: 0 sending, 1 sent,
 * 2 failed, 3 received. userData is the JSON of the other party (oID, oName, oIcon), from which
 * woId, name and icon are read.
 */
public class IMChatMessageDetail {

    public int woId;
    public String name;
    public String icon;

    private String messageId;
    private String sessionId;
    private int messageType;
    private String sender;
    private int isRead;
    private int imState;
    private String dateCreated;
    private String curDate;
    private String userData;
    private String messageContent;

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A message written here for the session groupId. */
    public static IMChatMessageDetail getGroupItemMessage(int messageType, int imState, String groupId) {
        IMChatMessageDetail detail = new IMChatMessageDetail();
        detail.messageType = messageType;
        detail.imState = imState;
        detail.sessionId = groupId;
        detail.isRead = 1;
        detail.curDate = now();
        detail.dateCreated = detail.curDate;
        return detail;
    }

    /** A message received from sender in the session groupId; it stays unread until opened. */
    public static IMChatMessageDetail getGroupItemMessageReceived(String messageId, int messageType, String groupId, String sender) {
        IMChatMessageDetail detail = new IMChatMessageDetail();
        detail.messageId = messageId;
        detail.messageType = messageType;
        detail.sessionId = groupId;
        detail.sender = sender;
        detail.imState = 3;
        detail.isRead = 0;
        detail.curDate = now();
        detail.dateCreated = detail.curDate;
        return detail;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSessionId() {
        return sessionId;
    }

    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    int getMessageType() {
        return messageType;
    }

    void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    String getSender() {
        return sender;
    }

    void setSender(String sender) {
        this.sender = sender;
    }

    int getIsRead() {
        return isRead;
    }

    void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getImState() {
        return imState;
    }

    public void setImState(int imState) {
        this.imState = imState;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getCurDate() {
        return curDate;
    }

    void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public String getUserData() {
        return userData;
    }

    /** Keeps the JSON and reads the other party's id, name and icon from it. */
    public void setUserData(String userData) {
        this.userData = userData;
        if (userData == null || userData.length() == 0) {
            return;
        }
        try {
            JSONObject o = JSON.parseObject(userData);
            woId = o.getIntValue("oID");
            name = o.getString("oName");
            icon = o.getString("oIcon");
        } catch (RuntimeException notJson) {
            // userData that is not JSON leaves the party unknown
        }
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}
