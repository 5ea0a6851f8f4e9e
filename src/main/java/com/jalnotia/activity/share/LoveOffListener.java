package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.utils.session.UserSession;

/** The cute praise (type 1) of the older picture detail: praises, or asks to log in. */
final class LoveOffListener implements View.OnClickListener {
	final SharePetDetail activity;

	LoveOffListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SharePetDetail.handlePraise(activity, activity.picId, activity.picDetail.obj.woid, 1,
				UserSession.getInstance().isLoggedIn());
	}
}
