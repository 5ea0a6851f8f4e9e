/*
 * Holds a single UserInfo, which is null until setUser or a response fills it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.usercenter.UserInfo;

public final class NewUserData {

    public UserInfo user;

    public final UserInfo getUser() {
        return user;
    }

    public final void setUser(UserInfo user) {
        this.user = user;
    }
}
