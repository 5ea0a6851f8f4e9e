package com.jalnotia.activity.share;

import android.content.DialogInterface;

/** The log-in button of the "log-in expired" prompt: opens the log-in screen, which comes back here. */
final class FavLoginFailConfirmListener implements DialogInterface.OnClickListener {
	final ShareMyFavActivity activity;

	FavLoginFailConfirmListener(ShareMyFavActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.goLogin();
	}
}
