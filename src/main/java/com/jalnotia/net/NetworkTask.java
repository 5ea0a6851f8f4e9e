package com.jalnotia.net;

import com.jalnotia.utils.net.ServiceMap;

/** A NetworkRequest under the name some screens use for it. */
public class NetworkTask extends NetworkRequest {

    private static final long serialVersionUID = 1L;

    public NetworkTask(ServiceMap key, JsonParseable params) {
        super(key, params);
    }

    /** Wraps a built request (same endpoint, parameters and loading text). */
    public NetworkTask(NetworkParam param) {
        super(param);
    }

    public final NetRequest setProgress(String message, boolean... cancelable) {
        return setProgressMessage(message, cancelable);
    }
}
