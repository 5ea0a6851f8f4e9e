package com.jalnotia.net;

/** Told when the loading of a request ends without an answer. */
public interface NetworkCancelListener {

    void onProgressCancelled();
}
