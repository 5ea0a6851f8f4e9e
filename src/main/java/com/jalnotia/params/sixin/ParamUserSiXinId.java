/*
 * Adds createChat to ParamUserId; it starts at 1, not the int default of 0, unless setCreateChat
 * changes it.
 */
package com.jalnotia.params.sixin;

import com.jalnotia.params.ParamUserId;

public class ParamUserSiXinId extends ParamUserId {
    public int createChat = 1;

    public int getCreateChat() {
        return createChat;
    }

    public void setCreateChat(int createChat) {
        this.createChat = createChat;
    }
}
