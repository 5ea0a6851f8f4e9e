/*
 * Handles the action menu on a group post inside a fragment. The post is looked up by position and
 * sent to navigation, sharing, a confirm-then-delete dialog, the group page or the creator's
 * profile.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.utils.business.NavigationHelper;

/**
 * 小组帖子操作菜单
 */
final class GroupPostItemMenuListener implements CommentActionListener {
    final BaseGroupPostsFragment f;

    GroupPostItemMenuListener(BaseGroupPostsFragment fragment) {
        this.f = fragment;
    }

    @Override
    public final void onAction(int action, int position) {
        // position must index a TieziAddData. Action codes: 1 opens the creator's timeline, 2
        // shares the post, 3 deletes after confirmation, 4 opens the group, 5 the creator
        // profile.
        TieziAddData data = f.pageData.getList().get(position);
        // Any action code outside 1 to 5 does nothing.
        switch (action) {
            case 1:
                NavigationHelper.openUserTimeline(data.creater.id, f.getActivity());
                break;
            case 2:
                BaseGroupPostsFragment.sharePost(f, position);
                break;
            case 3:
                // The arguments are the message, the cancel text, the confirm text and the
                // callback. GroupPostDeleteConfirmListener captures the post itself so it can
                // remove it later.
                f.showAlertDialog(
                        f.getString(R.string.msg_del),
                        f.getString(R.string.cancleBtn),
                        f.getString(R.string.sureBtn),
                        new GroupPostDeleteConfirmListener(this, position, data)
                );
                break;
            case 4:
                Bundle bundle = new Bundle();
                // GroupDetailActivity receives the post's group under the groupId key.
                bundle.putInt("groupId", data.groupid);
                f.qStartActivity(GroupDetailActivity.class, bundle);
                break;
            case 5:
                f.openCreatorProfile(data);
                break;
        }
    }
}
