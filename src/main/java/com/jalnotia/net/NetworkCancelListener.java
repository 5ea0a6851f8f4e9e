package com.jalnotia.net;

/** Told when a loading ends without an answer; a screen overrides the one it uses. */
public interface NetworkCancelListener {

    default void onProgressCancelled() {
    }

    default void unblockTouch() {
    }
}
