package com.jalnotia.yuntongxun;

/**
 * One row of the private-message list: a chat session with its latest message and the number of
 * its unread messages (as text, as the list shows it).
 */
public class Conversation {

    private String id;
    private int woId;
    private String name;
    private String avatarUrl;
    private String time;
    private String content;
    private String unreadCount;

    Conversation(IMChatMessageDetail latest, int unread) {
        id = latest.getSessionId();
        woId = latest.woId;
        name = latest.name;
        avatarUrl = latest.icon;
        time = latest.getCurDate();
        content = latest.getMessageContent();
        unreadCount = String.valueOf(unread);
    }

    public String getId() {
        return id;
    }

    public int getWoId() {
        return woId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }
}
