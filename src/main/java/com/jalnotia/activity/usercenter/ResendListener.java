package com.jalnotia.activity.usercenter;

import com.jalnotia.view.CodeInputDialog;

/**
 * The dialog of a failed code request: its button asks for the code again.
 */
final class ResendListener implements CodeInputDialog.CodeDialogCallback {

	final FindPassword activity;

	ResendListener(final FindPassword activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.getVerifyButton.performClick();
	}
}
