/*
 * Handles the action menu on a post inside an activity. Action 1 opens a timeline (the user's own
 * page for their own post), 2 shares, 3 confirms before deleting, 4 opens the group and 5 opens
 * the creator's profile.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.utils.session.UserSession;

/**
 * 帖子操作菜单点击
 */
final class PostItemMenuListener implements CommentActionListener {
    final BaseGroupPostsActivity a;

    PostItemMenuListener(BaseGroupPostsActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onAction(int action, int position) {
        // position must index an existing post in the list; the post is read before the switch.
        TieziAddData data = a.pageData.getList().get(position);
        switch (action) {
            case 1:
                UserSession.getInstance();
                // When the creator is the logged-in user, MyTimeListActivity opens with no bundle.
                // Otherwise PetHisListActivity opens with the creator id under itWoid.
                if (UserSession.getUserId() == data.creater.id) {
                    a.qStartActivity(MyTimeListActivity.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("itWoid", data.creater.id);
                    a.qStartActivity(PetHisListActivity.class, bundle);
                }
                break;
            case 2:
                // Sharing is passed the position, not the post object.
                BaseGroupPostsActivity.sharePost(a, position);
                break;
            case 3:
                // The arguments are the message, the cancel text, the confirm text and
                // PostDeleteConfirmListener, which holds this menu, the position and the post.
                a.showAlertDialog(
                        a.getString(R.string.msg_del),
                        a.getString(R.string.cancleBtn),
                        a.getString(R.string.sureBtn),
                        new PostDeleteConfirmListener(this, position, data)
                );
                break;
            case 4:
                Bundle bundle = new Bundle();
                // The group page receives the post's group id under the groupId key.
                bundle.putInt("groupId", data.groupid);
                a.qStartActivity(GroupDetailActivity.class, bundle);
                break;
            case 5:
                // Any action code other than 1 to 5 falls through and does nothing.
                a.openCreatorProfile(data);
                break;
        }
    }
}
