/*
 * Applies the result of a follow or unfollow to every post in the fragment's list by the same
 * creator. Afterwards all of that creator's rows show one state, and the list is redrawn.
 */
package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziAddData;

/**
 * 关注/取消关注
 */
final class GroupPostFriendToggleListener implements ItemClickListener {
    final BaseGroupPostsFragment f;
    private final TieziAddData data;

    GroupPostFriendToggleListener(BaseGroupPostsFragment fragment, TieziAddData data) {
        this.f = fragment;
        this.data = data;
    }

    @Override
    public final void onItemClick(int dialogId) {
        // dialogId 1 marks the creator as followed; any other value marks them as not followed.
        if (dialogId == 1) {
            // Sets the flag on the captured post first, which also covers a post that is no longer
            // in the list.
            data.creater.isMyFriend = 1;
            for (int i = 0; i < f.pageData.getList().size(); i++) {
                // Creators are matched by id rather than by object. Example: if posts 0, 3 and 5
                // are all by creator 7, all three get the new flag.
                if (f.pageData.getList().get(i).creater.id == data.creater.id) {
                    f.pageData.getList().get(i).creater.isMyFriend = 1;
                }
            }
            f.listAdapter.notifyDataSetChanged();
        } else {
            data.creater.isMyFriend = 0;
            for (int i = 0; i < f.pageData.getList().size(); i++) {
                if (f.pageData.getList().get(i).creater.id == data.creater.id) {
                    f.pageData.getList().get(i).creater.isMyFriend = 0;
                }
            }
            f.listAdapter.notifyDataSetChanged();
        }
    }
}
