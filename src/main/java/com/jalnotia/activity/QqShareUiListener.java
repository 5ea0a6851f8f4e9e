/*
 * Each of the three callbacks shows a short toast on the activity given at construction: success
 * on complete, unknown on error, cancel on cancel.
 */
package com.jalnotia.activity;

import android.app.Activity;
import android.widget.Toast;

import com.jalnotia.R;

/**
 * The outcome of a QQ share, told to the user.
 */
final class QqShareUiListener implements com.tencent.tauth.b {
	private final Activity activity;

	QqShareUiListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		Toast.makeText(activity, R.string.errcode_success, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The error object is not read, so every failure shows the same unknown-error message.
	 */
	@Override
	public void onError(com.tencent.tauth.d e) {
		Toast.makeText(activity, R.string.errcode_unknown, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, R.string.errcode_cancel, Toast.LENGTH_SHORT).show();
	}
}
