package com.jalnotia.activity.shareoptimize;

import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.net.response.SearchAroundUser;
import com.jalnotia.utils.business.NavigationHelper;

/** A tapped row opens that user's timeline; the loading footer below the rows opens nothing. */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	final UserInfoListActivity activity;

	ItemClickListener(UserInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < activity.searchResult.data.users.size()) {
			SearchAroundUser user = activity.searchResult.data.users.get(position);
			NavigationHelper.openUserTimeline(user.id, activity);
		}
	}
}
