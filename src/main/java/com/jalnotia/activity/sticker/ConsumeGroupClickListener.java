/*
 * Group-click handler for the sticker list that swallows every tap on a group header.
 */
package com.jalnotia.activity.sticker;

import android.view.View;
import android.widget.ExpandableListView;

final class ConsumeGroupClickListener implements ExpandableListView.OnGroupClickListener {
	
	final StickerListFragment fragment;
	
	ConsumeGroupClickListener(StickerListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
		// Returning true stops the list from collapsing groups.
		return true;
	}	
	
}
