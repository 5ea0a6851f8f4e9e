package com.jalnotia.net;

import com.jalnotia.utils.net.ServiceMap;

/** A NetworkRequest under the name some screens use for it. */
public class RequestTask extends NetworkRequest {

    private static final long serialVersionUID = 1L;

    public RequestTask(ServiceMap key, JsonParseable params) {
        super(key, params);
    }

    /** Wraps a built request (same endpoint, parameters and loading text). */
    public RequestTask(NetworkParam param) {
        super(param);
    }
}
