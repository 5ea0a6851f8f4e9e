package com.jalnotia.net;

/**
 * A request a listener still waits for (by NetworkParam.mId); once canceled its result is
 * dropped instead of reaching onComplete.
 */
public class PendingRequest {

    public final String id;
    private volatile boolean canceled;

    public PendingRequest(String id) {
        this.id = id;
    }

    public final boolean isCanceled() {
        return canceled;
    }

    public final void cancel() {
        canceled = true;
    }
}
