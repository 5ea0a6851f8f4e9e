package com.jalnotia.net;

/** The requests of all screens: cancels them (see NetworkDispatcher). */
public final class RequestCenter {

    private static final RequestCenter INSTANCE = new RequestCenter();

    private RequestCenter() {
    }

    public static RequestCenter getInstance() {
        return INSTANCE;
    }

    public void cancelAll() {
        NetworkDispatcher.getInstance().cancelAll();
    }

    /** Cancels everything and drops the kept answers. */
    public static void release() {
        NetworkDispatcher.reset();
        ResponseCache.getInstance().clear();
    }
}
