package com.jalnotia.net;

/** Told when a request of its NetSession starts (with a loading text). */
public interface OnNetStartListener {

    void onNetStart(NetworkParam param);
}
