package com.jalnotia.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.jalnotia.activity.usercenter.UserCenterLoginActivity;

/**
 * "Log in" in the login notice: opens the login screen, which then goes on to target with extras
 * (finishing the current screen when saveCurrent is false).
 */
final class QuickLoginClickListener implements DialogInterface.OnClickListener {
	final Activity activity;
	private final boolean saveCurrent;
	private final Class<?> target;
	private final Bundle extras;

	QuickLoginClickListener(Activity activity, boolean saveCurrent, Class<?> target, Bundle extras) {
		this.activity = activity;
		this.saveCurrent = saveCurrent;
		this.target = target;
		this.extras = extras;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UserCenterLoginActivity.start2(activity, saveCurrent, (Class<? extends Activity>) target, extras);
	}
}
