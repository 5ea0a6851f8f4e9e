package com.jalnotia.net;

/** Gets the failures of the requests of its NetSession. */
public interface OnNetTimeoutListener {

    void onNetError(int errorCode);
}
