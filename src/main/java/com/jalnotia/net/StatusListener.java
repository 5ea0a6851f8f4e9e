package com.jalnotia.net;

/** Gets status texts of its NetClient. */
public interface StatusListener {

    void onStatus(String status);
}
