package com.jalnotia.activity;

import android.content.DialogInterface;

/**
 * "Cancel" in the login prompt: the prompt just closes.
 */
final class LocalLoginCancelListener implements DialogInterface.OnClickListener {
	final BaseShareThirdActivity activity;

	LocalLoginCancelListener(BaseShareThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
