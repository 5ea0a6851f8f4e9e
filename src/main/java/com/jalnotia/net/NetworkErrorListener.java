package com.jalnotia.net;

/** Gets the failures of the requests of its NetworkQueue. */
public interface NetworkErrorListener {

    void onNetworkError(int errorCode);
}
