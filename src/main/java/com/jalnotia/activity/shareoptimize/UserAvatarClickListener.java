package com.jalnotia.activity.shareoptimize;

import android.view.View;

import com.jalnotia.net.response.SearchAroundUser;
import com.jalnotia.utils.business.NavigationHelper;

/** A tapped head image opens the timeline of the user it carries as its tag. */
final class UserAvatarClickListener implements View.OnClickListener {
	final UserInfoListActivity activity;

	UserAvatarClickListener(UserInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NavigationHelper.openUserTimeline(((SearchAroundUser) v.getTag()).id, activity);
	}
}
