/*
 * Shows the text of a QQ share error as a short toast; QqShareListener posts it to the activity's
 * UI thread with runOnUiThread.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.widget.Toast;

final class QqShareErrorToast implements Runnable {
    final QqShareListener listener;
    private final Activity activity;
    private final com.tencent.tauth.d e;

    QqShareErrorToast(QqShareListener listener, Activity activity, com.tencent.tauth.d e) {
        this.listener = listener;
        this.activity = activity;
        this.e = e;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, e.b, Toast.LENGTH_SHORT).show();
    }
}
