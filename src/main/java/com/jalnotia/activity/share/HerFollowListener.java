/*
 * Handles actions from the follow list: action type 2 opens the timeline of the user at the given
 * index in the activity's MyFriendsData page data, and every other type is ignored.
 */
package com.jalnotia.activity.share;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.MyFriendsData;
import com.jalnotia.utils.business.NavigationHelper;

final class HerFollowListener implements CommentActionListener {
	final HerFollowActivity activity;

	HerFollowListener(HerFollowActivity a) {
		activity = a;
	}

	@Override
	public void onCommentAction(int actionType, int index) {
		if (2 == actionType) {
			NavigationHelper.openUserTimeline(
					((MyFriendsData) activity.pageData).list.get(index).woId,
					activity);
		}
	}
}
