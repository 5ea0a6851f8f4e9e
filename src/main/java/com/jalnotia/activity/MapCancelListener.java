/*
 * Cancel callback for a map screen's loading dialog that zeroes its loading counter, dismisses the
 * dialog if shown and clears the reference.
 */
package com.jalnotia.activity;

import android.content.DialogInterface;

/**
 * 对话框取消回调监听
 * 
 */
final class MapCancelListener implements DialogInterface.OnCancelListener {
	final BaseMapActivity activity;

	MapCancelListener(BaseMapActivity activity) {
		this.activity = activity;
	}

	/**
	 * 对话框取消状态回调
	 */
	public final void onCancel(DialogInterface dialog) {
		activity.loadingCount = 0;
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		activity.loadingDialog = null;
	}
}
