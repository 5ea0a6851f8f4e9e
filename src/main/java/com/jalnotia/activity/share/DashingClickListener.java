package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.utils.session.UserSession;

/** The handsome praise (type 0) of the older wenwen picture detail: praises, or asks to log in. */
final class DashingClickListener implements View.OnClickListener {
	final SharePetWenWenDetail activity;

	DashingClickListener(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.praise(activity.picDetail.obj.woid, activity.picId, 0, UserSession.getInstance().isLoggedIn());
	}
}
