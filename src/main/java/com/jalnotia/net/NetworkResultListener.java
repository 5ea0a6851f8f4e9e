package com.jalnotia.net;

/** Gets the answers (or their texts) of its screen's requests; a screen overrides the one it uses. */
public interface NetworkResultListener {

    default void onNetworkResult(NetworkParam param) {
    }

    default void onNetworkMessage(String message) {
    }
}
