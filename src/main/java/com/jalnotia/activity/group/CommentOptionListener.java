/*
 * Handles the option picked for one comment of TieziDetailActivity. Choice 0 starts a reply to the
 * comment's author with the comment's id. Choice 1 shows a cancel/confirm alert whose
 * CommentDeleteCallback gets the same position.
 */
package com.jalnotia.activity.group;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziCommentData;

/**
 * 评论选项：0 回复该评论，1 确认后删除
 */
final class CommentOptionListener implements ItemClickListener {
    final TieziDetailActivity activity;
    private final int position;

    CommentOptionListener(TieziDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onItemClick(int which) {
        if (which == 0) {
            activity.replyTo(((TieziCommentData) activity.pageData).list.get(position).cuser.name,
                    ((TieziCommentData) activity.pageData).list.get(position).id);
        } else if (which == 1) {
            // Deletion is handed to CommentDeleteCallback with the stored position, so the list
            // must keep that index until the alert is answered.
            activity.showAlertDialog(activity.getString(R.string.msg_del), activity.getString(R.string.cancleBtn),
                    activity.getString(R.string.sureBtn), new CommentDeleteCallback(activity, position));
        }
    }
}
