/*
 * Handles the cancel button of a comment-delete popup by dismissing the popup, leaving the panel's
 * comments, the comment count and the list unchanged.
 */
package com.jalnotia.activity.onlineqa;

import android.view.View;

import com.jalnotia.view.group.ContentPopupWindow;

final class CommentDeleteCancelListener implements View.OnClickListener {
    private final ContentPopupWindow dialog;
    final QueryDetailActivity.CommentPanel panel;

    CommentDeleteCancelListener(QueryDetailActivity.CommentPanel panel2, ContentPopupWindow contentPopupWindow) {
        this.panel = panel2;
        this.dialog = contentPopupWindow;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
