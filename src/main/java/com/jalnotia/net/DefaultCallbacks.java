package com.jalnotia.net;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jalnotia.controls.QMessage;
import com.jalnotia.net.response.ResponseObject;

/**
 * The callbacks NetworkService gives each request (and NetRequest.send(NetworkListener)): they
 * keep the response in ResponseCache and hand each step to NetworkReceiver on the main thread,
 * as the app's broadcast intent (action "com.jalnotia.action_info", extras "networkParam",
 * "msgType", "errorCode"); the receiver passes it to the listeners of the request's owner.
 */
public final class DefaultCallbacks implements RequestStartListener, RequestProgressListener,
        RequestCompleteListener, RequestErrorListener, RequestCancelListener {

    public static final DefaultCallbacks INSTANCE = new DefaultCallbacks();

    /** The action of the app's net broadcasts. */
    public static final String ACTION = "com.jalnotia.action_info";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final NetworkReceiver receiver = new NetworkReceiver();

    private DefaultCallbacks() {
    }

    @Override
    public void onRequestStart(NetworkRequest request) {
        if (request.mLoadingType > 0) {
            broadcast(request, QMessage.MESSAGE_SHOW_PROGRESSDIALOG, 0);
        }
    }

    @Override
    public void onRequestProgress(NetworkRequest request, int percent) {
    }

    @Override
    public void onRequestComplete(NetworkRequest request, ResponseObject response) {
        ResponseCache.getInstance().putResponse(request.mId, response);
        if (request.mLoadingType > 0) {
            broadcast(request, QMessage.MESSAGE_CLOSE_PROGRESSDIALOG, 0);
        }
        broadcast(request, QMessage.MESSAGE_COMPLETE, 0);
    }

    @Override
    public void onRequestError(NetworkRequest request, int errorCode) {
        if (request.mLoadingType > 0) {
            broadcast(request, QMessage.MESSAGE_CLOSE_PROGRESSDIALOG, 0);
        }
        broadcast(request, QMessage.MESSAGE_ERROR, errorCode);
    }

    @Override
    public void onRequestCancel(NetworkRequest request) {
        if (request.mLoadingType > 0) {
            broadcast(request, QMessage.MESSAGE_CLOSE_PROGRESSDIALOG, 0);
        }
    }

    private void broadcast(NetworkParam param, QMessage type, int errorCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("networkParam", param);
        bundle.putSerializable("msgType", type);
        bundle.putInt("errorCode", errorCode);
        final Intent intent = new Intent(ACTION);
        intent.putExtras(bundle);
        main.post(new Runnable() {
            @Override
            public void run() {
                receiver.onReceive(null, intent);
            }
        });
    }
}
