package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.net.response.FriendNew;
import com.jalnotia.utils.business.NavigationHelper;

/** A tapped head or name of a friend's news opens that friend's timeline. */
final class ChildClickListener implements View.OnClickListener {
	final PetAllActivity activity;

	ChildClickListener(PetAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NavigationHelper.openUserTimeline(((FriendNew) v.getTag(R.id.tag_comment)).friendId, activity);
	}
}
