package com.jalnotia.net;

/** A callback of a NetworkRequest, called on the request's thread (see NetworkDispatcher). */
public interface RequestStartListener {

    void onRequestStart(NetworkRequest request);
}
