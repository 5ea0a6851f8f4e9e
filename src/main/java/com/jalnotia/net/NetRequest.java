package com.jalnotia.net;

import android.os.Handler;

import com.jalnotia.controls.QMessage;
import com.jalnotia.net.params.ParamUrl;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One request of the net layer: the endpoint (key), the parameters sent (params, a file at
 * mFilePath) and the loading text. send/execute (and the other names callers use) hand it to
 * NetworkDispatcher; the answer comes back to the given Handler on its thread as a message whose
 * what is a QMessage value: COMPLETE with this request in obj (result holds the parsed
 * response), ERROR with the error code in arg1, SHOW_PROGRESSDIALOG before a request with a
 * loading text.
 */
public class NetRequest extends NetworkParam {

    private static final long serialVersionUID = 1L;

    /** The host and root of every endpoint; ServiceMap.getSuffix() follows it. */
    public static final String BASE_URL = "http://api.petsite.example/";

    /** What is sent: the top-level keys of its JSON go out as form fields. */
    public JsonParseable params;

    /** The endpoint's URL (url holds it with the parameters as a query, which equals compares). */
    String endpoint;

    transient Handler handler;
    transient List<Object> callbacks;
    /** Equal requests sent while this one ran: they get its answer. */
    transient List<NetRequest> followers;

    protected NetRequest() {
        mId = UUID.randomUUID().toString();
    }

    public NetRequest(ServiceMap key, JsonParseable params) {
        this();
        this.key = key;
        this.params = params;
        this.type = 3;
        setEndpoint(BASE_URL + key.getSuffix());
    }

    /** Points the request at an endpoint; url becomes it with the parameters as a query. */
    final void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
        StringBuilder query = new StringBuilder(endpoint);
        char separator = endpoint.indexOf('?') < 0 ? '?' : '&';
        try {
            for (String[] field : NetworkDispatcher.fields(params)) {
                query.append(separator).append(java.net.URLEncoder.encode(field[0], "UTF-8")).append('=')
                        .append(java.net.URLEncoder.encode(field[1], "UTF-8"));
                separator = '&';
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        applyUrlParam(new ParamUrl(query.toString(), params));
    }

    /** The URL the request is posted to. */
    public final String getUrl() {
        return endpoint;
    }

    /**
     * The file sent with the request, or null: setFilePath's, or a local path given to setUrl
     * (as the upload screens do).
     */
    public final String getFilePath() {
        if (mFilePath != null) {
            return mFilePath;
        }
        return url != null && !url.startsWith("http") ? url : null;
    }

    /** Adds a callback (RequestStartListener, ...Progress, ...Complete, ...Error, ...Cancel). */
    public final void addCallback(Object callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<Object>();
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    final List<Object> getCallbacks() {
        return callbacks == null ? new ArrayList<Object>() : callbacks;
    }

    /** Sends the request; the answer goes to handler (see the class comment). */
    public final void send(Handler handler) {
        this.handler = handler;
        if (handler != null && mLoadingType > 0) {
            handler.obtainMessage(QMessage.MESSAGE_SHOW_PROGRESSDIALOG.getValue(), this).sendToTarget();
        }
        NetworkDispatcher.getInstance().submit(this);
    }

    public final void execute(Handler handler) {
        send(handler);
    }

    /**
     * Sends the request for a registered listener (NetworkReceiver.addListener): the answer goes
     * through DefaultCallbacks and NetworkReceiver to the listeners with the owner's name.
     */
    public final void send(NetworkListener owner) {
        mOwnerName = owner.getOwnerName();
        addCallback(DefaultCallbacks.INSTANCE);
        NetworkDispatcher.getInstance().submit(this);
    }

    public final void execute(NetworkListener owner) {
        send(owner);
    }

    public final void sendWithLoading(NetworkListener owner) {
        mLoadingType = 1;
        send(owner);
    }

    public final void applyUrlParam(NetworkListener owner) {
        send(owner);
    }

    public final void setCallback(NetworkListener owner) {
        send(owner);
    }

    public final void sendWithLoading(Handler handler) {
        mLoadingType = 1;
        send(handler);
    }

    public final void applyUrlParam(Handler handler) {
        send(handler);
    }

    public final void setCallback(Handler handler) {
        send(handler);
    }

    /** Shows a loading text while the request runs; the flag says whether it may be canceled. */
    public final NetRequest setProgressMessage(String message, boolean... cancelable) {
        mProgressMessage = message;
        mLoadingType = 1;
        if (cancelable != null && cancelable.length > 0) {
            mCancelable = cancelable[0];
        }
        return this;
    }

    public final NetRequest setLoading(String message, boolean... cancelable) {
        return setProgressMessage(message, cancelable);
    }

    public final NetRequest setLoadingMessage(String message, boolean... cancelable) {
        return setProgressMessage(message, cancelable);
    }

    public final NetRequest setLoadingText(String message, boolean... cancelable) {
        return setProgressMessage(message, cancelable);
    }

    public final NetRequest showLoading(String message, boolean... cancelable) {
        return setProgressMessage(message, cancelable);
    }

    public final NetRequest showProgress(String message, boolean... cancelable) {
        return setProgressMessage(message, cancelable);
    }

    public final NetRequest withProgress(String message, boolean... cancelable) {
        return setProgressMessage(message, cancelable);
    }
}
