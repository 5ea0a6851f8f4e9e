package com.jalnotia.activity.share;

import android.content.DialogInterface;

import com.jalnotia.activity.BaseShareThirdActivity;

/** The quick-login button of a log-in prompt on the older picture detail: opens the login. */
class LoginQuickListener implements DialogInterface.OnClickListener {
	final BaseShareThirdActivity activity;

	LoginQuickListener(BaseShareThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startLoginActivity(null);
	}
}
