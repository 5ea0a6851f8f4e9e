/*
 * Confirms a comment delete from a popup. It starts the delete request with the user id and the
 * stored position, removes commentId from the panel's comment collection, lowers the shown comment
 * total, refreshes the list and closes the popup.
 */
package com.jalnotia.activity.onlineqa;

import android.view.View;

import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.group.ContentPopupWindow;

final class CommentDeleteClickListener implements View.OnClickListener {
    private final int commentId;
    private final ContentPopupWindow dialog;
    final QueryDetailActivity.CommentPanel panel;
    private final int position;

    CommentDeleteClickListener(QueryDetailActivity.CommentPanel panel, int position, int commentId, ContentPopupWindow dialog) {
        this.panel = panel;
        this.position = position;
        this.commentId = commentId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The local list and count are changed right after the request is started, with no check
        // of its result here.
        this.panel.activity.startStringRequest(ServiceMap.DELTOPICCOMMENT, ParamFactory.createDelTopicAlt(UserSession.getInstance().getUserId(), this.position), AppConfig.requestTag);
        this.panel.comments.remove(this.commentId);
        QueryDetailActivity queryDetailActivity = this.panel.activity;
        // The pre-decrement stores the new total before it is shown, so a total of 5 is saved and
        // displayed as 4.
        queryDetailActivity.headerLayout.commentCountText.setText(String.valueOf(--queryDetailActivity.commentList.data.totalNum));
        this.panel.activity.commentAdapter.notifyDataSetChanged();
        this.dialog.dismiss();
    }
}
