package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;

/** The title's search icon: searches for what the box holds, as the search button does. */
final class SearchTitleBarListener implements ViewClickListener {
	final SearchActivity activity;

	SearchTitleBarListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onClick(activity.findViewById(R.id.v_search));
	}
}
