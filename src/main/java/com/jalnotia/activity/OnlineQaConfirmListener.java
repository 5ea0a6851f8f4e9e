package com.jalnotia.activity;

import android.content.DialogInterface;

/**
 * The notice of the coins an expert question costs was acknowledged.
 */
final class OnlineQaConfirmListener implements DialogInterface.OnClickListener {
	final BaseShareThirdActivity activity;

	OnlineQaConfirmListener(BaseShareThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
