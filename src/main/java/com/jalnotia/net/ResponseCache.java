package com.jalnotia.net;

import com.jalnotia.net.response.ResponseObject;

/**
 * The parsed responses between the request thread and NetworkReceiver: the dispatcher stores
 * each response under its request's mId, the receiver reads it when the completion message
 * arrives.
 */
public final class ResponseCache {

    private static final ResponseCache INSTANCE = new ResponseCache();

    private final ResponseDataCache cache = new ResponseDataCache();

    private ResponseCache() {
    }

    public static ResponseCache getInstance() {
        return INSTANCE;
    }

    public void putResponse(String id, ResponseObject response) {
        cache.put(id, response);
    }

    public ResponseObject getResponse(String id) {
        return (ResponseObject) cache.get(id);
    }

    public void clear() {
        cache.clear();
    }
}
