/*
 * Writes a follow or unfollow result onto every post in the activity's list by the same creator,
 * so repeated rows by that creator stay consistent.
 */
package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziAddData;

/**
 * 关注/取消关注
 */
final class PostFriendToggleListener implements ItemClickListener {
    final BaseGroupPostsActivity a;
    private final TieziAddData data;

    PostFriendToggleListener(BaseGroupPostsActivity activity, TieziAddData data) {
        this.a = activity;
        this.data = data;
    }

    @Override
    public final void onItemClick(int dialogId) {
        // dialogId 1 sets isMyFriend to 1; every other value clears it to 0.
        if (dialogId == 1) {
            // The captured post is updated directly as well as through the loop below.
            data.creater.isMyFriend = 1;
            // Matches posts by creator id. Example: posts 1 and 4 by creator 12 both change when
            // either one is toggled.
            for (int i = 0; i < a.pageData.getList().size(); i++) {
                if (a.pageData.getList().get(i).creater.id == data.creater.id) {
                    a.pageData.getList().get(i).creater.isMyFriend = 1;
                }
            }
            a.listAdapter.notifyDataSetChanged();
        } else {
            data.creater.isMyFriend = 0;
            for (int i = 0; i < a.pageData.getList().size(); i++) {
                if (a.pageData.getList().get(i).creater.id == data.creater.id) {
                    a.pageData.getList().get(i).creater.isMyFriend = 0;
                }
            }
            a.listAdapter.notifyDataSetChanged();
        }
    }
}
