package com.jalnotia.net;

/** A callback of a NetworkRequest, called on the request's thread (see NetworkDispatcher). */
public interface RequestProgressListener {

    void onRequestProgress(NetworkRequest request, int percent);
}
