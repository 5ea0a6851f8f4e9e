/*
 * Only dismisses the dialog it is attached to; no request is sent and nothing on the activity
 * changes.
 */
package com.jalnotia.activity.usercenter;

import android.content.DialogInterface;

/**
 * Closes the find-password dialog without sending anything.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {

	final UserCenterLogin activity;

	CancelDialogListener(final UserCenterLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
