package com.jalnotia.activity.share;

import android.content.DialogInterface;

/** The cancel button of the share log-in prompt: closes the prompt. */
final class ShareLoginCancelListener implements DialogInterface.OnClickListener {
	final SharePetWenWenDetail activity;

	ShareLoginCancelListener(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
