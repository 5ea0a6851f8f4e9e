/*
 * Package-private click listener that finishes the held activity when the view it listens to is
 * clicked.
 */
package com.jalnotia.activity;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class CloseClickListener implements ViewClickListener {
	final BaseActivity activity;

	CloseClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
