/*
 * Handler that, on a message whose what equals the activity's delayMillis, scrolls a non-empty
 * list to its first row and stops the refresh animation.
 */
package com.jalnotia.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 延迟停止刷新监听
 *
 */
@SuppressLint("HandlerLeak")
final class PageRefreshHandler extends Handler {
    final BasePageActivity activity;

    PageRefreshHandler(BasePageActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        // Messages with any other what value change nothing here.
        if (msg.what == activity.delayMillis) {
            if ((activity.pageData != null)
                    && (activity.pageData.getList() != null)
                    && (activity.pageData.getList().size() > 0)) {
                activity.listView.i().setSelection(0);
            }
            activity.listView.setRefreshing(false);
        }
        super.handleMessage(msg);
    }
}
