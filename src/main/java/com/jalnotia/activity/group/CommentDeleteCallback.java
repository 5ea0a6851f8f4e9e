package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.main.TieziCommentData;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 删除评论回调
 */
final class CommentDeleteCallback implements ItemClickListener {
    final TieziDetailActivity activity;
    private final int position;

    /**
     * position is captured when the dialog is built and read again on click, so it must still
     * point at the same comment.
     */
    CommentDeleteCallback(TieziDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onItemClick(int dialogId) {
        // Acts only on dialogId 1 (the dialog's confirm; its cancel reports 0). The comment is
        // marked deleted in place rather than removed, so other rows keep their indexes, and the
        // list refreshes without waiting for the reply.
        if (dialogId != 1) return;
        activity.startStringRequest(
                ServiceMap.DELTOPICCOMMENT,
                ParamFactory.createDelTopicAlt(
                        ((TieziCommentData) activity.pageData).list.get(position).cuser.id,
                        ((TieziCommentData) activity.pageData).list.get(position).id),
                AppConfig.indicatorOffsets
        );
        ((TieziCommentData) activity.pageData).list.get(position).isdelete = 1;
        ((TieziCommentData) activity.pageData).list.get(position).delwoid = ((TieziCommentData) activity.pageData).list.get(position).cwoid;
        activity.listAdapter.notifyDataSetChanged();
    }
}
