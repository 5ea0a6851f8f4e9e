package com.jalnotia.activity.usercenter;

import com.jalnotia.view.CodeInputDialog;

/**
 * The dialog of a changed password: its button closes the screen.
 */
final class ConfirmListener implements CodeInputDialog.CodeDialogCallback {

	final ChangePassword activity;

	ConfirmListener(final ChangePassword activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
