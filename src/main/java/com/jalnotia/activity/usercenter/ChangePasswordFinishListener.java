/*
 * When the code input dialog's left button is clicked, the change-password screen passed in is
 * closed.
 */
package com.jalnotia.activity.usercenter;

import com.jalnotia.view.CodeInputDialog;

final class ChangePasswordFinishListener implements CodeInputDialog.CodeDialogCallback {
	final ChangePasswordActivity activity;

	ChangePasswordFinishListener(final ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

}
