package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.utils.session.UserSession;

/** The handsome praise (type 0) of the older picture detail: praises, or asks to log in. */
final class DashingOffListener implements View.OnClickListener {
	final SharePetDetail activity;

	DashingOffListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SharePetDetail.handlePraise(activity, activity.picId, activity.picDetail.obj.woid, 0,
				UserSession.getInstance().isLoggedIn());
	}
}
