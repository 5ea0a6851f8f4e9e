package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;

/**
 * 刷新回调
 */
final class GroupRefreshListener implements ItemClickListener {
    final GroupDetailActivity activity;

    GroupRefreshListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Refreshes for any dialogId; the index is ignored.
     */
    @Override
    public final void onItemClick(int dialogId) {
        activity.refresh();
    }
}
