/*
 * Toggles the friend relation with one group member: the clicked index picks the member, and
 * GroupMemberFriendToggleListener receives the outcome.
 */
package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.GroupMemberData;
import com.jalnotia.utils.business.ShareHelper;

/**
 * 成员列表项回调，切换与该成员的好友关系
 */
final class GroupMemberClickListener implements ItemClickListener {
    final GroupMemberActivity activity;

    GroupMemberClickListener(GroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int dialogId) {
        // dialogId is used as the index into the member list. The member counts as a friend when
        // isMyFriend is above zero, so any positive value means "already friends".
        ShareHelper.getInstance().changeFriend(activity, activity.tag,
                ((GroupMemberData) activity.pageData).list.get(dialogId).id,
                ((GroupMemberData) activity.pageData).list.get(dialogId).isMyFriend > 0,
                GroupMemberActivity.class,
                new GroupMemberFriendToggleListener(this, dialogId));
    }
}
