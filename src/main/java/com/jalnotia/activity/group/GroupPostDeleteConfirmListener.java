/*
 * Runs when the user answers the delete-post dialog from the group post menu: on confirm it asks
 * the server to delete the post, then drops the post from the fragment's list at once.
 */
package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 删除帖子确认弹窗回调
 */
final class GroupPostDeleteConfirmListener implements ItemClickListener {
    final GroupPostItemMenuListener outer;
    private final int position;
    private final TieziAddData data;

    GroupPostDeleteConfirmListener(GroupPostItemMenuListener outer, int position, TieziAddData data) {
        this.outer = outer;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onItemClick(int dialogId) {
        // Only dialogId 1 goes ahead. The size check skips the delete when the list has shrunk to
        // position or fewer items since the dialog opened.
        if (dialogId == 1 && outer.f.pageData.getList().size() > position) {
            // The returned instance is not used; getUserId is then called statically.
            UserSession.getInstance();
            // The DELTOPIC request carries the current user's id and the post's id.
            outer.f.startStringRequest(
                    ServiceMap.DELTOPIC,
                    ParamFactory.createDelTopic(UserSession.getUserId(), data.id),
                    AppConfig.indicatorOffsets
            );
            // Removes the post by object rather than by index, so the captured post leaves the
            // list even if items have shifted. The list is redrawn without waiting for the
            // server's reply.
            outer.f.pageData.getList().remove(data);
            outer.f.listAdapter.notifyDataSetChanged();
        }
    }
}
