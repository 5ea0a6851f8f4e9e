package com.jalnotia.activity.group;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.TieziCommentData;
import com.jalnotia.utils.business.NavigationHelper;

/**
 * 评论操作菜单监听
 */
final class TieziCommentActionListener implements CommentActionListener {
    final TieziDetailActivity activity;

    TieziCommentActionListener(TieziDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Action codes: 1 plays the comment's video, 2 opens the commenter's timeline, 3 replies to the
     * comment, 4 asks before deleting; other codes are ignored. position indexes the
     * TieziCommentData list.
     */
    @Override
    public final void onAction(int action, int position) {
        switch (action) {
            case 1:
                TieziDetailActivity.playCommentVideo(activity, position);
                break;
            case 2:
                NavigationHelper.openUserTimeline(((TieziCommentData) activity.pageData).list.get(position).cwoid, activity);
                break;
            case 3:
                activity.replyTo(((TieziCommentData) activity.pageData).list.get(position).cuser.name,
                        ((TieziCommentData) activity.pageData).list.get(position).id);
                break;
            case 4:
                TieziDetailActivity.showCommentDialog(activity, position);
                break;
        }
    }
}
