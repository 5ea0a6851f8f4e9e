/*
 * Scrolls the city list when a side-bar letter is touched, using the adapter to find the first row
 * for that letter.
 */
package com.jalnotia.activity.usercenter;

import com.jalnotia.view.sortlist.SideBar;

final class CitySortSideBarListener implements SideBar.OnTouchingLetterChangedListener {
	
	final CitySortListActivity activity;

	CitySortSideBarListener(final CitySortListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTouchingLetterChanged(String s) {
		// 该字母首次出现的位置
		int position = activity.cityAdapter.getPositionForSection(s.charAt(0));
		// -1 means no city starts with the letter, so the list stays where it is.
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}
