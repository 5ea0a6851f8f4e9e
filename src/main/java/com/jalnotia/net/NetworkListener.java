package com.jalnotia.net;

/**
 * A receiver of the messages that NetworkReceiver hands on. Listeners are chosen by their owner
 * name (the NetworkParam.mOwnerName of the request).
 */
public interface NetworkListener {

    String getOwnerName();

    PendingRequest getPendingRequest(String id);

    void releasePendingRequest(PendingRequest request);

    void onComplete(NetworkParam param);

    void onError(int errorCode);

    void showProgressDialog(NetworkParam param);

    void closeProgressDialog();

    void onScrollReady();

    void onTimeReady();

    void onOver();

    void onImageComplete(String url);

    void onImageUploadComplete();
}
