package com.jalnotia.net;

/** Gets the failures of the requests sent for its NetClient (see NetworkDispatcher's codes). */
public interface ErrorListener {

    void onNetworkError(int errorCode);
}
