/*
 * Detects the soft keyboard on every global layout of the comment screen, storing the result in
 * keyboardShown and hiding layLayout and the comment button while it is open.
 */
package com.jalnotia.activity.onlineqa;

import android.view.View;
import android.view.ViewTreeObserver;

import com.jalnotia.utils.business.CommonUtils;

final class CommentKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final QueryCommentActivity activity;

    CommentKeyboardListener(QueryCommentActivity queryCommentActivity) {
        this.activity = queryCommentActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // A height gap above 100px means the soft keyboard is open
        if (this.activity.rootLayout.getRootView().getHeight() - this.activity.rootLayout.getHeight() - CommonUtils.getStatusBarHeight(this.activity) > 100) {
            this.activity.keyboardShown = true;
            this.activity.layLayout.setVisibility(View.GONE);
            this.activity.commentButton.setVisibility(View.GONE);
            return;
        }
        this.activity.layLayout.setVisibility(View.VISIBLE);
        this.activity.commentButton.setVisibility(View.VISIBLE);
        this.activity.keyboardShown = false;
    }
}
