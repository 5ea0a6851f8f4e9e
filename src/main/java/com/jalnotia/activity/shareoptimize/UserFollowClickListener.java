package com.jalnotia.activity.shareoptimize;

import android.view.View;

import com.jalnotia.net.response.SearchAroundUser;

/**
 * Follows or unfollows the user the button carries as its tag; the row shows the new state at once.
 */
final class UserFollowClickListener implements View.OnClickListener {
	final UserInfoListActivity activity;

	UserFollowClickListener(UserInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SearchAroundUser user = (SearchAroundUser) v.getTag();
		activity.changeFollow(user.id, user.isfriend);
		user.isfriend = user.isfriend == 0 ? 1 : 0;
		activity.adapter.notifyDataSetChanged();
	}
}
