package com.jalnotia.activity.share;

import android.content.DialogInterface;

/** The log-in button of the "log-in expired" prompt: opens the log-in screen, which comes back here. */
final class LoginFailSureListener implements DialogInterface.OnClickListener {
	final PetAllActivity activity;

	LoginFailSureListener(PetAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.goLogin();
	}
}
