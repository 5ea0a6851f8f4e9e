/*
 * Runs when the user answers the delete-post dialog from an activity's post menu: on confirm it
 * sends DELTOPIC and removes the post from the list at once.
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
final class PostDeleteConfirmListener implements ItemClickListener {
    final PostItemMenuListener outer;
    private final int position;
    private final TieziAddData data;

    PostDeleteConfirmListener(PostItemMenuListener outer, int position, TieziAddData data) {
        this.outer = outer;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onItemClick(int dialogId) {
        // Acts only on dialogId 1, and only while the list still has more than position items.
        if (dialogId == 1 && outer.a.pageData.getList().size() > position) {
            UserSession.getInstance();
            // The request carries the current user's id and the post id captured when the menu
            // opened.
            outer.a.startStringRequest(
                    ServiceMap.DELTOPIC,
                    ParamFactory.createDelTopic(UserSession.getUserId(), data.id),
                    AppConfig.indicatorOffsets
            );
            // Removes the post by object, not by index. The adapter is redrawn without waiting for
            // the server.
            outer.a.pageData.getList().remove(data);
            outer.a.listAdapter.notifyDataSetChanged();
        }
    }
}
