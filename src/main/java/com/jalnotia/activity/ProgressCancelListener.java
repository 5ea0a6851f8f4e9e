package com.jalnotia.activity;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final BaseActivity activity;

	ProgressCancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final void onCancel(DialogInterface dialog) {
		// Zeroes the counter and drops the dialog reference, so a cancel leaves no progress state
		// behind.
		activity.progressClient = 0;
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		activity.progressDialog = null;
	}
}
