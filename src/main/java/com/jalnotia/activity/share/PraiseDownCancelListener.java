package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.utils.session.UserSession;

/** The like praise (type 2) of the older picture detail: praises, or asks to log in. */
final class PraiseDownCancelListener implements View.OnClickListener {
	final SharePetDetail activity;

	PraiseDownCancelListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SharePetDetail.handlePraise(activity, activity.picId, activity.picDetail.obj.woid, 2,
				UserSession.getInstance().isLoggedIn());
	}
}
