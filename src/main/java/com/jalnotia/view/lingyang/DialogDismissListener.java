/*
 * Click handler that dismisses its DeleteChoiceDialog, set on the dialog's dimmed backdrop.
 */
package com.jalnotia.view.lingyang;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	final DeleteChoiceDialog dialog;

	DialogDismissListener(DeleteChoiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
