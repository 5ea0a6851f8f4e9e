package com.jalnotia.net.api;

import com.jalnotia.net.NetRequest;

/** The start-up handshake under the name some screens call (see AccountApi). */
public final class UserRequests {

    private UserRequests() {
    }

    public static NetRequest mobileLogin(int total) {
        return AccountApi.mobileLogin(total);
    }
}
