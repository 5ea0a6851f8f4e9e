package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.utils.session.UserSession;

/** The follow button of a picture's owner: follows or unfollows, or asks to log in. */
final class FollowClickListener implements View.OnClickListener {
	final SharePetDetail activity;

	FollowClickListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SharePetDetail.handleFollow(activity, UserSession.getInstance().isLoggedIn(), activity.picDetail.obj.woid);
	}
}
