/*
 * Cancel callback for a progress dialog owned by either a base activity or a share activity,
 * resetting that owner's counter, dialog and reference.
 */
package com.jalnotia.activity;

import android.content.DialogInterface;

import com.jalnotia.net.NetworkParam;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final BaseActivity activity;
	final BaseShareThirdActivity shareActivity;

	ProgressCancelListener(BaseActivity activity) {
		this.activity = activity;
		this.shareActivity = null;
	}

	/** The progress dialog of a share screen, shown for param. */
	ProgressCancelListener(BaseShareThirdActivity activity, NetworkParam param) {
		this.activity = null;
		this.shareActivity = activity;
	}

	public final void onCancel(DialogInterface dialog) {
		// Each constructor sets just one owner; this branch returns early so the activity field,
		// null in that case, is never read.
		if (shareActivity != null) {
			shareActivity.progressCount = 0;
			if (shareActivity.progressDialog != null)
				shareActivity.progressDialog.dismiss();
			shareActivity.progressDialog = null;
			return;
		}
		activity.progressClient = 0;
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		activity.progressDialog = null;
	}
}
