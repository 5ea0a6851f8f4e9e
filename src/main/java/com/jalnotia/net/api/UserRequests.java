package com.jalnotia.net.api;

import com.jalnotia.net.NetworkTask;

/** The start-up handshake under the name some screens call (see AccountApi). */
public final class UserRequests {

    private UserRequests() {
    }

    public static NetworkTask mobileLogin(int total) {
        return new NetworkTask(AccountApi.mobileLogin(total));
    }
}
