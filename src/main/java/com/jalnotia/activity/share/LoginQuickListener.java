package com.jalnotia.activity.share;

import android.content.DialogInterface;

/** The quick-login button of a log-in prompt on the older picture detail: opens the login. */
class LoginQuickListener implements DialogInterface.OnClickListener {
	final SharePetDetail activity;

	LoginQuickListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startLoginActivity(null);
	}
}
