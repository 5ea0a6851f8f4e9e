package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/** The title bar's button: opens the user's friends, as the add button does. */
final class TitleActionListener implements ViewClickListener {
	final PetAllActivity activity;

	TitleActionListener(PetAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.qStartActivity(ShareMyFriActivity.class, null);
	}
}
