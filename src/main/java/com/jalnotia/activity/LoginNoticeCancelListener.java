package com.jalnotia.activity;

import android.content.DialogInterface;

/**
 * "Cancel" in the login notice: the notice just closes.
 */
class LoginNoticeCancelListener implements DialogInterface.OnClickListener {
	final BaseShareThirdActivity activity;

	LoginNoticeCancelListener(BaseShareThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
