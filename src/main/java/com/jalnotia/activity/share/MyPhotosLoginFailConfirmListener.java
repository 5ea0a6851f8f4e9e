package com.jalnotia.activity.share;

import android.content.DialogInterface;

import com.jalnotia.activity.usercenter.UserCenterLoginActivity;

/** The log-in button of the "log-in expired" prompt: opens the log-in screen, which comes back here. */
final class MyPhotosLoginFailConfirmListener implements DialogInterface.OnClickListener {
	final ShareMyPhotosActivity activity;

	MyPhotosLoginFailConfirmListener(ShareMyPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UserCenterLoginActivity.start2(activity, false, ShareMyPhotosActivity.class, null);
	}
}
