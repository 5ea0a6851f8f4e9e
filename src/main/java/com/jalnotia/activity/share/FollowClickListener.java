package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.utils.session.UserSession;

/** The follow button of a picture's owner (either older picture detail): follows or unfollows, or asks to log in. */
final class FollowClickListener implements View.OnClickListener {
	final SharePetDetail activity;
	final SharePetWenWenDetail wenWenDetail;

	FollowClickListener(SharePetDetail activity) {
		this.activity = activity;
		this.wenWenDetail = null;
	}

	FollowClickListener(SharePetWenWenDetail wenWenDetail) {
		this.activity = null;
		this.wenWenDetail = wenWenDetail;
	}

	@Override
	public final void onClick(View v) {
		if (activity != null) {
			SharePetDetail.handleFollow(activity, UserSession.getInstance().isLoggedIn(), activity.picDetail.obj.woid);
		} else {
			wenWenDetail.onFollowClick(UserSession.getInstance().isLoggedIn(), wenWenDetail.picDetail.obj.woid);
		}
	}
}
