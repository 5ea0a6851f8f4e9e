/*
 * Click listener that dismisses the PhoneCallDialog it was built with; the dialog uses it on its
 * backdrop.
 */
package com.jalnotia.view.service;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	
	final PhoneCallDialog dialog;

	DialogDismissListener(PhoneCallDialog dialog) { this.dialog = dialog; }

	@Override
	public final void onClick(View view) { dialog.dismiss(); }
}
