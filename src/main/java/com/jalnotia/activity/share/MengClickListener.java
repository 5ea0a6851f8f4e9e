package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.utils.session.UserSession;

/** The cute praise (type 1) of the older wenwen picture detail: praises, or asks to log in. */
final class MengClickListener implements View.OnClickListener {
	final SharePetWenWenDetail activity;

	MengClickListener(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.praise(activity.picDetail.obj.woid, activity.picId, 1, UserSession.getInstance().isLoggedIn());
	}
}
