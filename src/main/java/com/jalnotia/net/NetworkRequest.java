package com.jalnotia.net;

/**
 * A NetRequest as NetworkService and the request builders (CommentApi, ApiRequests) hand it on:
 * built from a NetworkParam that came in an intent, it sends what that param names. Built from an
 * owner name instead, it is a tab screen's end of the NetworkReceiver path: its listeners (set
 * here) get the messages of the requests sent for that owner once NetworkReceiver.register(it).
 */
public class NetworkRequest extends NetRequest {

    private static final long serialVersionUID = 1L;

    public NetworkRequest(NetworkParam param) {
        super();
        key = param.key;
        type = param.type;
        mId = param.mId != null ? param.mId : mId;
        mOwnerName = param.mOwnerName;
        mLoadingType = param.mLoadingType;
        mProgressMessage = param.mProgressMessage;
        mCancelable = param.mCancelable;
        ext = param.ext;
        mFilePath = param.mFilePath;
        if (param instanceof NetRequest) {
            params = ((NetRequest) param).params;
            setEndpoint(((NetRequest) param).endpoint);
            url = param.url;
        } else {
            setEndpoint(param.url != null && param.url.startsWith("http") ? param.url
                    : BASE_URL + param.key.getSuffix());
            url = param.url;
        }
    }

    public NetworkRequest(com.jalnotia.utils.net.ServiceMap key, JsonParseable params) {
        super(key, params);
    }

    /** The owner's listeners, for NetworkReceiver (null unless built from an owner name). */
    transient NetClient owner;

    public NetworkRequest(String ownerName) {
        super();
        mOwnerName = ownerName;
        owner = new NetClient(ownerName);
    }

    public final void setStartListener(final NetworkStartListener listener) {
        owner.addProgressListener(new ProgressListener() {
            @Override
            public void showProgress(NetworkParam param) {
                listener.onRequestStart(param);
            }

            @Override
            public void hideProgress() {
            }
        });
    }

    public final void setDialogListener(final NetworkDialogListener listener) {
        owner.addProgressListener(new ProgressListener() {
            @Override
            public void showProgress(NetworkParam param) {
                listener.showProgress(param);
            }

            @Override
            public void hideProgress() {
            }
        });
    }

    public final void setResultListener(final NetworkResultListener listener) {
        owner.addResultListener(new ResultListener() {
            @Override
            public void onNetworkResult(NetworkParam param) {
                listener.onNetworkResult(param);
            }
        });
    }

    public final void setFailureListener(final NetworkFailureListener listener) {
        owner.addErrorListener(new ErrorListener() {
            @Override
            public void onNetworkError(int errorCode) {
                listener.onNetworkError(errorCode);
            }
        });
    }

    public final void setCancelListener(final NetworkCancelListener listener) {
        owner.addProgressListener(new ProgressListener() {
            @Override
            public void showProgress(NetworkParam param) {
            }

            @Override
            public void hideProgress() {
                listener.unblockTouch();
            }
        });
    }
}
