package com.jalnotia.activity.share;

import android.content.DialogInterface;

/** The cancel button of the "more" log-in prompt: closes the prompt. */
final class MoreLoginCancelListener implements DialogInterface.OnClickListener {
	final SharePetDetail activity;

	MoreLoginCancelListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
