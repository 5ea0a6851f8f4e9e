/*
 * Click listener that finishes the given activity, so any view it is attached to acts as a back
 * control.
 */
package com.jalnotia.activity;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

public final class BackClickListener implements ViewClickListener {
	final BaseActivity activity;

	public BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
