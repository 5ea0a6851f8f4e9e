package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/** The title bar's refresh button: loads the news again, as a pull does. */
final class TitleRightClickListener implements ViewClickListener {
	final PetMyListActivity activity;

	TitleRightClickListener(PetMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onRefresh();
	}
}
