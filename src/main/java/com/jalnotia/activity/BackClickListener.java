package com.jalnotia.activity;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/**
 * Finishes the owning activity on click; the clicked view is ignored.
 */
final class BackClickListener implements ViewClickListener {
	final BaseActivity activity;

	BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
