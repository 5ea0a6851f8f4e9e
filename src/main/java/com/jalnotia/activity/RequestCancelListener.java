package com.jalnotia.activity;

import android.content.DialogInterface;

import com.jalnotia.net.NetworkParam;

/**
 * The progress dialog (shown for param) was cancelled: no request counts as showing it any more.
 */
final class RequestCancelListener implements DialogInterface.OnCancelListener {
	final BaseShareThirdActivity2 activity;
	private final NetworkParam param;

	RequestCancelListener(BaseShareThirdActivity2 activity, NetworkParam param) {
		this.activity = activity;
		this.param = param;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.progressCount = 0;
		activity.progressDialog = null;
	}
}
