package com.jalnotia.net;

/** Stops the running requests and drops the kept answers (when a screen is destroyed). */
public final class NetworkManager {

    private NetworkManager() {
    }

    public static void stopRequests() {
        NetworkDispatcher.getInstance().cancelAll();
    }

    public static void clearRequests() {
        ResponseCache.getInstance().clear();
    }
}
