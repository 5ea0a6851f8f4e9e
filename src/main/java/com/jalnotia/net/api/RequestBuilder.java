package com.jalnotia.net.api;

import com.jalnotia.net.NetRequest;

/** One field of the user's profile (type: "race_family", "city", ...) set to value. */
public final class RequestBuilder {

    private RequestBuilder() {
    }

    public static NetRequest build(int woId, String type, String value) {
        return RequestFactory.updateUserInfo(woId, type, value);
    }
}
