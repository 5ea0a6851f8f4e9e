/*
 * When the dialog's left button is clicked, a click on the activity's head icon view is simulated,
 * reusing that view's own handler.
 */
package com.jalnotia.activity.usercenter;

import com.jalnotia.view.CodeInputDialog;

final class ChooseHeadiconClickListener implements CodeInputDialog.CodeDialogCallback {
	final ChooseHeadiconNameActivity activity;

	ChooseHeadiconClickListener(final ChooseHeadiconNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.headIcon.performClick();
	}
}
