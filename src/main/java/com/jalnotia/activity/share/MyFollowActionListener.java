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
     * i picks the action and j is the row index, so j must be in range of the list. The row is
     * marked read before navigating. Other values of i do nothing.
     */
    @Override
    public final void onCommentAction(int i, int j) {
        if (i == 2) {
            MyFollowActivity.setFollowMsgRead(activity, j);
            NavigationHelper.openUserTimeline(((MyFriendsData) activity.pageData).list
                    .get(j).woId, activity);
        } else if (i == 1) {
            MyFollowActivity.setFollowMsgRead(activity, j);
            NavigationHelper.openChat(((MyFriendsData) activity.pageData).list
                    .get(j).woId, activity);
        }
    }


}
