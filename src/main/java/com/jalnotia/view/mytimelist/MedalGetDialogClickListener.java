/*
 * Click handler that dismisses its MedalGetDialog; onCreate sets it on the ll_dialog root view.
 */
package com.jalnotia.view.mytimelist;

import android.view.View;

final class MedalGetDialogClickListener implements View.OnClickListener {
	final MedalGetDialog dialog;

	MedalGetDialogClickListener(MedalGetDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
