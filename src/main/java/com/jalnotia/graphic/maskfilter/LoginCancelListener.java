package com.jalnotia.graphic.maskfilter;

import android.content.DialogInterface;

/**
 * The cancel button of the log-in prompt of the editor: closes the prompt, the photo stays.
 */
final class LoginCancelListener implements DialogInterface.OnClickListener {

	final PhotoHandleColorOriginActivity activity;

	LoginCancelListener(final PhotoHandleColorOriginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
