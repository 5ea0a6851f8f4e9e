package com.jalnotia.activity;

import android.content.DialogInterface;

/**
 * The wait dialog was cancelled: the tab screen forgets it.
 */
final class WaitDialogCancelListener implements DialogInterface.OnCancelListener {
	final BaseTabActivity activity;

	WaitDialogCancelListener(BaseTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.waitDialog = null;
	}
}
