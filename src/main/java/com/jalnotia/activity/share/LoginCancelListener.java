package com.jalnotia.activity.share;

import android.content.DialogInterface;

import android.app.Activity;

/** The cancel button of a log-in prompt: closes the prompt. */
class LoginCancelListener implements DialogInterface.OnClickListener {
	final Activity activity;

	LoginCancelListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
