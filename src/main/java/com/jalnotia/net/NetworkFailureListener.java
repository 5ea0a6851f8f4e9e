package com.jalnotia.net;

/** Told of its screen's failed requests; a screen overrides the one it uses. */
public interface NetworkFailureListener {

    default void onNetworkError(int errorCode) {
    }

    default void showWaitDialog(int message) {
    }
}
