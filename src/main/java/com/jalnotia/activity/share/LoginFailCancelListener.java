package com.jalnotia.activity.share;

import android.content.DialogInterface;

import com.jalnotia.activity.BaseActivity;

/** The cancel button of the "log-in expired" prompt: closes the prompt. */
final class LoginFailCancelListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	LoginFailCancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
