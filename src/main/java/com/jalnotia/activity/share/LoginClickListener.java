package com.jalnotia.activity.share;

import android.content.DialogInterface;

/** The quick-login button of a log-in prompt on the older wenwen picture detail: opens the login. */
class LoginClickListener implements DialogInterface.OnClickListener {
	final SharePetWenWenDetail activity;

	LoginClickListener(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startLoginActivity(null);
	}
}
