/*
 * Detects the soft keyboard on each global layout of the detail screen by the height gap. It
 * stores the result in keyboardVisible, and expands the reply panel while the keyboard is open and
 * collapses it otherwise.
 */
package com.jalnotia.activity.onlineqa;

import android.view.ViewTreeObserver;

import com.jalnotia.utils.business.CommonUtils;

final class QueryDetailKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final QueryDetailActivity activity;

    QueryDetailKeyboardListener(QueryDetailActivity queryDetailActivity) {
        this.activity = queryDetailActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // A height gap above 100px means the soft keyboard is open
        if (this.activity.contentView.getRootView().getHeight() - this.activity.contentView.getHeight() - CommonUtils.getStatusBarHeight(this.activity) > 100) {
            // The flag is set before refreshBottomBar runs, and the bar is refreshed only on the
            // open path.
            this.activity.keyboardVisible = true;
            QueryDetailActivity.refreshBottomBar(this.activity);
            this.activity.replyPanel.expand();
            return;
        }
        this.activity.keyboardVisible = false;
        this.activity.replyPanel.collapse();
    }
}
