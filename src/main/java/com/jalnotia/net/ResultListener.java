package com.jalnotia.net;

/** Gets the answers of the requests sent for its NetClient. */
public interface ResultListener {

    void onNetworkResult(NetworkParam param);
}
