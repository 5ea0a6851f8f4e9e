package com.jalnotia.net;

/** Gets the text of an answer that failed (its bstatus desc). */
public interface OnNetLoginListener {

    void onError(String errorMessage);
}
