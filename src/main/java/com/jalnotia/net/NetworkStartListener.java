package com.jalnotia.net;

/** Told when a request of its screen starts. */
public interface NetworkStartListener {

    void onRequestStart(NetworkParam param);
}
