/*
 * Handles the submit click by calling StoreAddCommentActivity.submitComment, but only while the
 * activity holds a positive store id; otherwise the click does nothing.
 */
package com.jalnotia.activity.service;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class StoreAddCommentClickListener implements ViewClickListener {
    final StoreAddCommentActivity activity;

    StoreAddCommentClickListener(StoreAddCommentActivity storeAddCommentActivity) {
        activity = storeAddCommentActivity;
    }

    @Override
    public final void onViewClick(View view) {
        if (activity.storeId > 0)
            StoreAddCommentActivity.submitComment(activity);
    }
}
