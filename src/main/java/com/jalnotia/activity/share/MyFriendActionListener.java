package com.jalnotia.activity.share;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.MyFriendsData;
import com.jalnotia.utils.business.NavigationHelper;

final class MyFriendActionListener  implements  CommentActionListener{
    final MyFriendActivity activity;

    MyFriendActionListener(MyFriendActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses the same codes as the follow list (2 for timeline, 1 for chat) but does not mark rows
     * read. position must index the list.
     */
    @Override
    public final void onCommentAction(int action, int position) {
        if (action == 2)
            NavigationHelper.openUserTimeline(((MyFriendsData) activity.pageData).list
                    .get(position).woId, activity);
        else if (action == 1)
            NavigationHelper.openChat(((MyFriendsData) activity.pageData).list
                    .get(position).woId, activity);
    }
}
