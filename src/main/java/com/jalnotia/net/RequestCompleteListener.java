package com.jalnotia.net;

/** A callback of a NetworkRequest, called on the request's thread (see NetworkDispatcher). */
public interface RequestCompleteListener {

    void onRequestComplete(NetworkRequest request, com.jalnotia.net.response.ResponseObject response);
}
