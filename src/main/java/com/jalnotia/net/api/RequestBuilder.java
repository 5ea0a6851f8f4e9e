package com.jalnotia.net.api;

import com.jalnotia.net.NetTask;

/** One field of the user's profile (type: "race_family", "city", ...) set to value. */
public final class RequestBuilder {

    private RequestBuilder() {
    }

    public static NetTask build(int woId, String type, String value) {
        return new NetTask(RequestFactory.updateUserInfo(woId, type, value));
    }
}
