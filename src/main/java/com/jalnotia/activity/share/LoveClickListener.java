package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.utils.session.UserSession;

/** The like praise (type 2) of the older wenwen picture detail: praises, or asks to log in. */
final class LoveClickListener implements View.OnClickListener {
	final SharePetWenWenDetail activity;

	LoveClickListener(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.praise(activity.picDetail.obj.woid, activity.picId, 2, UserSession.getInstance().isLoggedIn());
	}
}
