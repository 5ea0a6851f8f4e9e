/*
 * Closes the detail screen's loading dialog when it gets message 2000. It acts only if the
 * activity is not finishing and the dialog exists and is showing, then calls onLoadingDismissed.
 */
package com.jalnotia.activity.onlineqa;

import android.os.Handler;
import android.os.Message;

final class QueryDetailHandler extends Handler {
    final QueryDetailActivity activity;

    QueryDetailHandler(QueryDetailActivity queryDetailActivity) {
        this.activity = queryDetailActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // Any other message, a finishing activity or a dialog already closed is ignored, so
        // onLoadingDismissed runs at most once per showing.
        if (message != null && message.what == 2000 && !this.activity.isFinishing() && this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
            this.activity.progressDialog.setFocusable(false);
            QueryDetailActivity.onLoadingDismissed(this.activity);
        }
    }
}
