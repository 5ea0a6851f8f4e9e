package com.jalnotia.activity.share;

import android.content.DialogInterface;

import com.jalnotia.activity.BaseActivity;

/** The cancel button of the "log-in expired" prompt that leaves it: closes the prompt. */
final class LoginFailOkListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	LoginFailOkListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
