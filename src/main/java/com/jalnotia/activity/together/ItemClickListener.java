/*
 * Opens the timeline of the user in a tapped row of the participant list, taking that row's entry
 * from the activity's page data cast to UserListData.
 */
package com.jalnotia.activity.together;

import com.jalnotia.response.main.TieziCreater;
import com.jalnotia.response.main.UserListData;
import com.jalnotia.utils.business.NavigationHelper;

/**
 * 参与用户列表的行点击：打开该用户的主页
 */
final class ItemClickListener implements com.jalnotia.callback.ItemClickListener {
	final TogetherUserListActivity activity;

	ItemClickListener(TogetherUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		TieziCreater user = ((UserListData) activity.pageData).list.get(position);
		NavigationHelper.openUserTimeline(user.id, activity);
	}
}
