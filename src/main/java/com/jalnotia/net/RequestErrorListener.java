package com.jalnotia.net;

/** A callback of a NetworkRequest, called on the request's thread (see NetworkDispatcher). */
public interface RequestErrorListener {

    void onRequestError(NetworkRequest request, int errorCode);
}
