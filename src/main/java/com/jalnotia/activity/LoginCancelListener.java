package com.jalnotia.activity;

import android.content.DialogInterface;

/**
 * "Cancel" in the login prompt: the prompt just closes.
 */
final class LoginCancelListener implements DialogInterface.OnClickListener {
	final BaseSlideFragmentActivity activity;

	LoginCancelListener(BaseSlideFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
