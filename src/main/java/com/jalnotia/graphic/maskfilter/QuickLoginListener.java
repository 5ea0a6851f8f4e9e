package com.jalnotia.graphic.maskfilter;

import android.content.DialogInterface;

import com.jalnotia.activity.usercenter.UserCenterLoginActivity;

/**
 * The log-in button of the editor's log-in prompt: opens the login screen, which comes back
 * here afterwards.
 */
final class QuickLoginListener implements DialogInterface.OnClickListener {

	final PhotoHandleColorOriginActivity activity;

	QuickLoginListener(final PhotoHandleColorOriginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserCenterLoginActivity.start2(activity, false, PhotoHandleColorOriginActivity.class, null);
	}
}
