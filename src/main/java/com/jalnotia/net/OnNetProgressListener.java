package com.jalnotia.net;

/** Told when the loading of its NetSession's requests ends without an answer. */
public interface OnNetProgressListener {

    void onNetCancel();
}
