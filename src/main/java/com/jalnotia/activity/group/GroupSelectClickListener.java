/*
 * Click handler tied to one list position: it records that position as the adapter's selection,
 * redraws the list so the highlight moves, then has the outer activity show that position's
 * fragment.
 */
package com.jalnotia.activity.group;

import android.view.View;

final class GroupSelectClickListener implements View.OnClickListener {
	final AddGroupActivity.GroupTypeAdapter adapter;
	private final int position;

	GroupSelectClickListener(AddGroupActivity.GroupTypeAdapter typeAdapter, int pos) {
		adapter = typeAdapter;
		position = pos;
	}

	@Override
	public final void onClick(View view) {
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
		adapter.outer.showFragment(position);
	}
}
