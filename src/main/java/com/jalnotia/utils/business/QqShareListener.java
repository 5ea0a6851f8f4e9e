/*
 * Receives the result of a QQ share started by QqShareTask. Success reports item 0 to the caller's
 * listener, an error becomes a toast posted to the UI thread, and a cancel does nothing.
 */
package com.jalnotia.utils.business;

import android.app.Activity;

import com.jalnotia.callback.ItemClickListener;

final class QqShareListener implements com.tencent.tauth.b {
    private final ItemClickListener listener;
    final QqShareTask task;
    private final Activity activity;

    QqShareListener(QqShareTask task, ItemClickListener listener, Activity activity) {
        this.task = task;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object response) {
        // The listener is optional; when it is null, a successful share gives no callback.
        if (listener != null) {
            listener.onItemClick(0);
        }
    }

    @Override
    public final void onError(com.tencent.tauth.d e) {
        activity.runOnUiThread(new QqShareErrorToast(this, activity, e));
    }

    @Override
    public final void onCancel() {
    }
}
