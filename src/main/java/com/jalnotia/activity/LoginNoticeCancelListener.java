package com.jalnotia.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Cancel" in the login notice: the notice just closes.
 */
class LoginNoticeCancelListener implements DialogInterface.OnClickListener {
	final Activity activity;

	LoginNoticeCancelListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
