/*
 * Passes the chosen permission option's index straight to AddGroupRightFragment.toggleGroupJoin
 * together with the fragment.
 */
package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;

/**
 * 权限设置选项点击监听
 */
final class GroupRightItemListener implements ItemClickListener {
    final AddGroupRightFragment f;

    GroupRightItemListener(AddGroupRightFragment fragment) {
        this.f = fragment;
    }

    @Override
    public final void onItemClick(int dialogId) {
        AddGroupRightFragment.toggleGroupJoin(f, dialogId);
    }
}
