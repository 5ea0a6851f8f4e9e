/*
 * Fans NetClient's error and loading events out to objects handed to register(): each override
 * first calls the registered objects that implement the matching interface, then lets NetClient's
 * own handling run.
 */
package com.jalnotia.net;

/**
 * A NetClient under the names BaseShareThirdActivity2 uses: register() takes its error, loading
 * and cancel listeners and NetworkListeners alike.
 */
public class NetworkQueue extends NetClient {

    public NetworkQueue(String ownerName) {
        super(ownerName);
    }

    /**
     * Takes any object; this class calls back only those implementing NetworkErrorListener or
     * NetworkProgressListener, and skips the rest.
     */
    public final void register(Object listener) {
        listeners.add(listener);
    }

    @Override
    public void onError(int errorCode) {
        for (Object l : listeners.toArray()) {
            if (l instanceof NetworkErrorListener) {
                ((NetworkErrorListener) l).onNetworkError(errorCode);
            }
        }
        super.onError(errorCode);
    }

    @Override
    public void showProgressDialog(NetworkParam param) {
        for (Object l : listeners.toArray()) {
            if (l instanceof NetworkProgressListener) {
                ((NetworkProgressListener) l).showProgressDialog(param);
            }
        }
        super.showProgressDialog(param);
    }

    @Override
    public void closeProgressDialog() {
        // Closing the loading box is reported to each NetworkProgressListener as
        // hideProgressDialog.
        for (Object l : listeners.toArray()) {
            if (l instanceof NetworkProgressListener) {
                ((NetworkProgressListener) l).hideProgressDialog();
            }
        }
        super.closeProgressDialog();
    }
}
