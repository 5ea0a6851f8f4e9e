package com.jalnotia.activity;

import android.content.DialogInterface;

/**
 * "Cancel" in the login prompt: the prompt just closes.
 */
class LoginCancelClickListener implements DialogInterface.OnClickListener {
	final BaseShareThirdActivity2 activity;

	LoginCancelClickListener(BaseShareThirdActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
