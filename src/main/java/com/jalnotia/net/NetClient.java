/*
 * Fans out one request owner's network callbacks to any mix of listener objects. All listeners
 * share one list of Object. Each dispatch method copies that list and tests every entry with
 * instanceof, so an object implementing several interfaces, added once, gets every matching
 * callback. The pending map records which request ids are still awaited: track() fills it, and
 * getPendingRequest() and releasePendingRequest() read or clear it.
 */
package com.jalnotia.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen's end of the NetworkReceiver path: registered under an owner name (NetRegistry),
 * it gets the messages of the requests sent for it (NetRequest.send(client)) and hands each to
 * the screen's listeners: answers to ResultListener, failures to ErrorListener, the loading box
 * to ProgressListener, everything to added NetworkListeners.
 */
public class NetClient implements NetworkListener {

    private final String ownerName;
    /**
     * Mixed listener types share this one list, and the order of adding is the order of delivery.
     */
    final List<Object> listeners = new ArrayList<Object>();
    private final Map<String, PendingRequest> pending = new HashMap<String, PendingRequest>();

    public NetClient(String ownerName) {
        this.ownerName = ownerName;
    }

    public final void addResultListener(ResultListener listener) {
        // contains() compares with equals, so adding the same object through a second add method
        // changes nothing; the object is still reached for every interface it implements.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void addErrorListener(ErrorListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void addProgressListener(ProgressListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void addStatusListener(StatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void addNetworkListener(NetworkListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Marks the request as waited for; cancel() on the result drops its answer. */
    public final synchronized PendingRequest track(NetworkParam param) {
        // A second track() with the same mId replaces the earlier entry.
        PendingRequest request = new PendingRequest(param.mId);
        pending.put(param.mId, request);
        return request;
    }

    @Override
    public final String getOwnerName() {
        return ownerName;
    }

    @Override
    public final synchronized PendingRequest getPendingRequest(String id) {
        // Synchronized like track() and releasePendingRequest(), so the map is never read and
        // changed at once from different threads.
        return pending.get(id);
    }

    @Override
    public final synchronized void releasePendingRequest(PendingRequest request) {
        // A null request is ignored.
        if (request != null) {
            pending.remove(request.id);
        }
    }

    @Override
    public void onComplete(NetworkParam param) {
        // Iterating a copy lets a listener add or remove listeners during the callback without a
        // ConcurrentModificationException; such changes take effect from the next dispatch.
        for (Object l : new ArrayList<Object>(listeners)) {
            if (l instanceof ResultListener) {
                ((ResultListener) l).onNetworkResult(param);
            }
            // This is not else-if: an object that is both a ResultListener and a NetworkListener
            // gets onNetworkResult and then onComplete.
            if (l instanceof NetworkListener) {
                ((NetworkListener) l).onComplete(param);
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        for (Object l : new ArrayList<Object>(listeners)) {
            if (l instanceof ErrorListener) {
                ((ErrorListener) l).onNetworkError(errorCode);
            }
            // The same double delivery as in onComplete applies to an object that is both an
            // ErrorListener and a NetworkListener.
            if (l instanceof NetworkListener) {
                ((NetworkListener) l).onError(errorCode);
            }
        }
    }

    @Override
    public void showProgressDialog(NetworkParam param) {
        for (Object l : new ArrayList<Object>(listeners)) {
            if (l instanceof ProgressListener) {
                ((ProgressListener) l).showProgress(param);
            }
            if (l instanceof NetworkListener) {
                ((NetworkListener) l).showProgressDialog(param);
            }
        }
    }

    @Override
    public void closeProgressDialog() {
        for (Object l : new ArrayList<Object>(listeners)) {
            if (l instanceof ProgressListener) {
                ((ProgressListener) l).hideProgress();
            }
            if (l instanceof NetworkListener) {
                ((NetworkListener) l).closeProgressDialog();
            }
        }
    }

    @Override
    public void onScrollReady() {
        for (Object l : new ArrayList<Object>(listeners)) {
            // This notification and the ones below have no narrower listener type, so they reach
            // only NetworkListeners.
            if (l instanceof NetworkListener) {
                ((NetworkListener) l).onScrollReady();
            }
        }
    }

    @Override
    public void onTimeReady() {
        for (Object l : new ArrayList<Object>(listeners)) {
            if (l instanceof NetworkListener) {
                ((NetworkListener) l).onTimeReady();
            }
        }
    }

    @Override
    public void onOver() {
        for (Object l : new ArrayList<Object>(listeners)) {
            if (l instanceof NetworkListener) {
                ((NetworkListener) l).onOver();
            }
        }
    }

    @Override
    public void onImageComplete(String url) {
        for (Object l : new ArrayList<Object>(listeners)) {
            if (l instanceof NetworkListener) {
                ((NetworkListener) l).onImageComplete(url);
            }
        }
    }

    @Override
    public void onImageUploadComplete() {
        for (Object l : new ArrayList<Object>(listeners)) {
            if (l instanceof NetworkListener) {
                ((NetworkListener) l).onImageUploadComplete();
            }
        }
    }
}
