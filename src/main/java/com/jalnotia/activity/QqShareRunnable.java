/*
 * When run, it passes the host activity, the share bundle and a new QqShareUiListener bound to
 * host to the activity's qqShare object.
 */
package com.jalnotia.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hands a share to QQ off the main thread.
 */
final class QqShareRunnable implements Runnable {
	final BaseShareThirdActivity2 activity;
	private final Activity host;
	private final Bundle bundle;

	QqShareRunnable(BaseShareThirdActivity2 activity, Activity host, Bundle bundle) {
		this.activity = activity;
		this.host = host;
		this.bundle = bundle;
	}

	@Override
	public final void run() {
		activity.qqShare.a(host, bundle, new QqShareUiListener(host));
	}
}
