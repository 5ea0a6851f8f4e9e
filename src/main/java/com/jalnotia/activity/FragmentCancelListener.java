/*
 * Cancel callback for a fragment's progress dialog that zeroes the fragment's progress counter,
 * dismisses the dialog if present and drops the reference.
 */
package com.jalnotia.activity;

import android.content.DialogInterface;

/**
 * 进度取消回调监听
 * 
 */
final class FragmentCancelListener implements DialogInterface.OnCancelListener {
	final BaseFragment fragment;

	FragmentCancelListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	public final void onCancel(DialogInterface dialog) {
		fragment.progressClient = 0;
		if (fragment.progressDialog != null)
			fragment.progressDialog.dismiss();
		fragment.progressDialog = null;
	}
}
