package com.jalnotia.activity.share;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.MyFriendsData;
import com.jalnotia.utils.business.NavigationHelper;

final class MyFollowActionListener  implements CommentActionListener{
    final MyFollowActivity activity;

    MyFollowActionListener(MyFollowActivity activity) {
        this.activity = activity;
    }

    /**
     * position is the row index, so it must be in range of the list. The row is marked read before
     * navigating. Other values of action do nothing.
     */
    @Override
    public final void onCommentAction(int action, int position) {
        if (action == 2) {
            MyFollowActivity.setFollowMsgRead(activity, position);
            NavigationHelper.openUserTimeline(((MyFriendsData) activity.pageData).list
                    .get(position).woId, activity);
        } else if (action == 1) {
            MyFollowActivity.setFollowMsgRead(activity, position);
            NavigationHelper.openChat(((MyFriendsData) activity.pageData).list
                    .get(position).woId, activity);
        }
    }


}
