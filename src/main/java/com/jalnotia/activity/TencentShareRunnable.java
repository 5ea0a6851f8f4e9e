/*
 * When run, it hands the host activity, the share bundle and a new QqShareUiListener for host to
 * the activity's tencentApi, so the outcome shows as a toast on host.
 */
package com.jalnotia.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hands a share to QQ off the main thread.
 */
final class TencentShareRunnable implements Runnable {
	final BaseShareThirdActivity activity;
	private final Activity host;
	private final Bundle bundle;

	TencentShareRunnable(BaseShareThirdActivity activity, Activity host, Bundle bundle) {
		this.activity = activity;
		this.host = host;
		this.bundle = bundle;
	}

	@Override
	public final void run() {
		activity.tencentApi.a(host, bundle, new QqShareUiListener(host));
	}
}
