/*
 * Negative button of the login prompt on the Q&A detail: it only closes the dialog and leaves the
 * user on the post.
 */
package com.jalnotia.activity.onlineqa;

import android.content.DialogInterface;

/**
 * 不去登录：关掉提示框
 */
final class LoginDialogCancelListener implements DialogInterface.OnClickListener {
	final OnlineQADetailActivity activity;

	LoginDialogCancelListener(OnlineQADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
