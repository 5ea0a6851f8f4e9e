package com.jalnotia.activity;

import android.content.DialogInterface;

import com.jalnotia.net.NetworkParam;

/**
 * The progress dialog of a slide-menu screen (shown for param) was cancelled: no request counts
 * as showing it any more.
 */
final class SlideProgressCancelListener implements DialogInterface.OnCancelListener {
	final BaseSlideFragmentActivity activity;
	private final NetworkParam param;

	SlideProgressCancelListener(BaseSlideFragmentActivity activity, NetworkParam param) {
		this.activity = activity;
		this.param = param;
	}

	public final void onCancel(DialogInterface dialog) {
		activity.progressCount = 0;
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		activity.progressDialog = null;
	}
}
