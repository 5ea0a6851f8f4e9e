package com.jalnotia.net;

/** Registers a screen's NetworkQueue with NetworkReceiver while the screen lives. */
public final class QueueManager {

    private QueueManager() {
    }

    public static void add(NetworkListener queue) {
        NetworkReceiver.addListener(queue);
    }

    public static void remove(NetworkListener queue) {
        NetworkReceiver.removeListener(queue);
    }
}
