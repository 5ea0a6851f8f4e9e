package com.jalnotia.activity;

import android.content.DialogInterface;

import com.jalnotia.net.NetworkParam;

/**
 * The progress dialog of a tab screen (shown for param) was cancelled: no request is counted as
 * showing it any more.
 */
final class ProgressDialogCancelListener implements DialogInterface.OnCancelListener {
	final BaseTabActivity activity;
	private final NetworkParam param;

	ProgressDialogCancelListener(BaseTabActivity activity, NetworkParam param) {
		this.activity = activity;
		this.param = param;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.progressCount = 0;
		activity.progressDialog = null;
	}
}
