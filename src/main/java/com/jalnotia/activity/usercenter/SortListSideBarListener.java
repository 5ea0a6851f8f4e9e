/*
 * When the touched side-bar letter changes, scrolls the list to the position the adapter gives for
 * that letter's section.
 */
package com.jalnotia.activity.usercenter;

import com.jalnotia.view.sortlist.SideBar;

/**
 * 族群侧边栏字母切换监听
 * @see SortListActivity
 * @see SideBar.OnTouchingLetterChangedListener
 * @category 用户应用—我的中心
 */
final class SortListSideBarListener implements SideBar.OnTouchingLetterChangedListener {

	final SortListActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	SortListSideBarListener(final SortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(final String text) {
		int position = this.activity.adapter.getPositionForSection(text.charAt(0));
		// A result of -1 means no position for the letter, so the list stays where it is; only the
		// first character of text is used.
		if (position != -1) {
			this.activity.listView.setSelection(position);
		}
	}
}
