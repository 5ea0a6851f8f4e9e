package com.jalnotia.activity.share;

import android.view.View;
import android.widget.ExpandableListView;

/** The days stay open: a tap on a day's header does not fold it. */
final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final PetAllActivity activity;

	GroupClickListener(PetAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
