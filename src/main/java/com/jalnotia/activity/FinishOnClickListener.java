/*
 * Click listener that finishes the given BaseActivity whichever view was clicked.
 */
package com.jalnotia.activity;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class FinishOnClickListener implements ViewClickListener {

	final BaseActivity activity;

	FinishOnClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
