package com.jalnotia.utils.video;

import android.view.View;
import android.widget.ListView;

/**
 * The visible items of a ListView.
 */
public class ListViewItemPositionGetter implements ItemsPositionGetter {

	private final ListView list;

	public ListViewItemPositionGetter(final ListView list) {
		this.list = list;
	}

	@Override
	public View getChildAt(final int index) {
		return list.getChildAt(index);
	}

	@Override
	public int getChildCount() {
		return list.getChildCount();
	}

	@Override
	public int getFirstVisiblePosition() {
		return list.getFirstVisiblePosition();
	}

	@Override
	public void performItemClick(final View child, final int position) {
		list.performItemClick(child, position, list.getItemIdAtPosition(position));
	}
}
