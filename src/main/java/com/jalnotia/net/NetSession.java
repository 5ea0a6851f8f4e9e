package com.jalnotia.net;

/**
 * A NetClient under the names BaseShareThirdActivity uses: start, answer, failure, a failed
 * answer's text, and the end of a loading without an answer.
 */
public class NetSession extends NetClient {

    private OnNetStartListener startListener;
    private OnNetCompleteListener completeListener;
    private OnNetProgressListener progressListener;
    private OnNetTimeoutListener timeoutListener;
    private OnNetLoginListener loginListener;

    public NetSession(String ownerName) {
        super(ownerName);
    }

    public final void setOnStartListener(OnNetStartListener listener) {
        startListener = listener;
    }

    public final void setOnCompleteListener(OnNetCompleteListener listener) {
        completeListener = listener;
    }

    public final void setOnProgressListener(OnNetProgressListener listener) {
        progressListener = listener;
    }

    public final void setOnTimeoutListener(OnNetTimeoutListener listener) {
        timeoutListener = listener;
    }

    public final void setOnLoginListener(OnNetLoginListener listener) {
        loginListener = listener;
    }

    @Override
    public void onComplete(NetworkParam param) {
        if (loginListener != null && param.result != null && param.result.data != null
                && param.result.data.bstatus != null && param.result.data.bstatus.code != 0) {
            loginListener.onError(param.result.data.bstatus.desc);
        }
        if (completeListener != null) {
            completeListener.onNetComplete(param);
        }
        super.onComplete(param);
    }

    @Override
    public void onError(int errorCode) {
        if (timeoutListener != null) {
            timeoutListener.onNetError(errorCode);
        }
        super.onError(errorCode);
    }

    @Override
    public void showProgressDialog(NetworkParam param) {
        if (startListener != null) {
            startListener.onNetStart(param);
        }
        super.showProgressDialog(param);
    }

    @Override
    public void closeProgressDialog() {
        if (progressListener != null) {
            progressListener.onNetCancel();
        }
        super.closeProgressDialog();
    }
}
