package com.jalnotia.net;

/** Gets the answers of the requests of its NetSession. */
public interface OnNetCompleteListener {

    void onNetComplete(NetworkParam param);
}
