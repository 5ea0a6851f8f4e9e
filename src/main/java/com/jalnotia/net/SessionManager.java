package com.jalnotia.net;

/** Registers a screen's NetSession with NetworkReceiver while the screen lives. */
public final class SessionManager {

    private SessionManager() {
    }

    public static void register(NetworkListener session) {
        NetworkReceiver.addListener(session);
    }

    public static void unregister(NetworkListener session) {
        NetworkReceiver.removeListener(session);
    }
}
