package com.jalnotia.activity.share;

import android.content.DialogInterface;

import com.jalnotia.activity.BaseActivity;

/** The cancel button of a log-in prompt: closes the prompt. */
class LoginCancelVideoListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	LoginCancelVideoListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
