package com.jalnotia.net;

/** Registers a screen's NetClient with NetworkReceiver while the screen lives. */
public final class NetRegistry {

    private NetRegistry() {
    }

    public static void register(NetworkListener client) {
        NetworkReceiver.addListener(client);
    }

    public static void unregister(NetworkListener client) {
        NetworkReceiver.removeListener(client);
    }
}
