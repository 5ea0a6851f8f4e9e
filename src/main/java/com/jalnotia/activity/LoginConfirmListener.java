package com.jalnotia.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.jalnotia.activity.usercenter.UserCenterLoginActivity;

/**
 * "Log in" in the login prompt: opens the login screen, which returns to the given screen with its
 * extras afterwards.
 */
final class LoginConfirmListener implements DialogInterface.OnClickListener {
	final BaseSlideFragmentActivity activity;
	private final Class returnActivity;
	private final Bundle extras;

	LoginConfirmListener(BaseSlideFragmentActivity activity, Class returnActivity, Bundle extras) {
		this.activity = activity;
		this.returnActivity = returnActivity;
		this.extras = extras;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UserCenterLoginActivity.start2(activity, false, (Class<? extends Activity>) returnActivity, extras);
	}
}
