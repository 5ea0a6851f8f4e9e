/*
 * Deletes one comment: it sends COMMENTDEL for the comment at the row captured at construction,
 * then removes that row from the fragment's list and redraws.
 */
package com.jalnotia.activity.share;

import com.jalnotia.config.AppConfig;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.main.CommentListData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

final   class PicCommentDeleteListener implements ItemClickListener{
    PicCommentDeleteListener(PicCommentListFragment fragment, int row) {
        this.fragment = fragment;
        position = row;
    }

    @Override
    public final void onItemClick(int which) {
        // which is ignored, so any callback deletes the stored row. The id is read here, before
        // remove, because removing first would shift the next comment into position.
        fragment.startStringRequest(
                ServiceMap.COMMENTDEL,
                ParamFactory.createDelComment(UserSession.getInstance().getWoId(),
                        ((CommentListData) fragment.pageData).list
                                .get(position).id, UserSession.getInstance()
                                .getToken(), UserSession.getInstance().getUserKey()),
                AppConfig.BACKGROUND_REQUEST_FLAGS);
        ((CommentListData) fragment.pageData).list.remove(position);
        fragment.listAdapter.notifyDataSetChanged();
    }

    /**
     * Row index fixed at construction; it must still index the list when the click arrives.
     */
    private final int position;
    final PicCommentListFragment fragment;
}
