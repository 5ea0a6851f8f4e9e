/*
 * Handles actions on rows of a friend-list activity. Only opType 2 does anything: it opens the
 * timeline of that row's user.
 */
package com.jalnotia.activity.share;

import com.jalnotia.listener.CommentActionListenerInterface;
import com.jalnotia.response.main.MyFriendsData;
import com.jalnotia.utils.business.NavigationHelper;

/**
 * Her好友列表通用监听器
 */
final class HerFriendItemListener implements CommentActionListenerInterface, com.jalnotia.listener.CommentActionListener {	
    final HerFriendActivity activity;
    HerFriendItemListener(HerFriendActivity herFriendActivity) {
        activity = herFriendActivity;
    }
    @Override
    public final void onCommentAction(int opType, int position) {
    	if (2 == opType) {
            // pageData is cast to MyFriendsData, so it must hold that type when rows are clicked.
            // position indexes its list, and the entry's woId is passed on.
            NavigationHelper.openUserTimeline(((MyFriendsData)activity.pageData).list.get(position).woId, activity);
    	}
    }
}
