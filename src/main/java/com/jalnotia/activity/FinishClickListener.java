/*
 * Package-private click listener whose every click simply calls finish on the activity passed to
 * its constructor.
 */
package com.jalnotia.activity;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class FinishClickListener implements ViewClickListener {
	final BaseActivity activity;

	FinishClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
