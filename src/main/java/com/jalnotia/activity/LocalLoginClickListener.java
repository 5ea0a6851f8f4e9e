package com.jalnotia.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.utils.session.UserSession;

/**
 * "Log in again" after the login ran out: the old session is dropped and the login screen opens,
 * going on to target afterwards.
 */
final class LocalLoginClickListener implements DialogInterface.OnClickListener {
	final Activity activity;
	private final Class<?> target;

	LocalLoginClickListener(Activity activity, Class<?> target) {
		this.activity = activity;
		this.target = target;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UserSession.getInstance().clear();
		UserCenterLoginActivity.start2(activity, true, (Class<? extends Activity>) target, null);
	}
}
