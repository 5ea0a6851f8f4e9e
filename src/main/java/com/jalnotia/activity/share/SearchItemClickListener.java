package com.jalnotia.activity.share;

import android.view.View;
import android.widget.AdapterView;

/** A tapped suggestion is put into the search box and searched for. */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.searchEdit.setText(String.valueOf(parent.getItemAtPosition(position)));
		activity.onClick(activity.findViewById(com.jalnotia.R.id.v_search));
	}
}
