/*
 * Open listener set on the sliding menu by BaseSlideLocationFragmentActivity; each time the menu
 * opens, the menu fragment shows its progress bar.
 */
package com.jalnotia.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

final class MenuOpenListener implements SlidingMenu.OnOpenListener {

	final BaseSlideLocationFragmentActivity activity;

	MenuOpenListener(BaseSlideLocationFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOpen() {
		activity.menuFragment.showProgressBar();
	}
}
