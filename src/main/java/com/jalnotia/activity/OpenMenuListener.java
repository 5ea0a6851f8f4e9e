/*
 * Each time the sliding menu opens, the menu fragment's progress bar is shown; nothing happens
 * when the fragment given at construction is null.
 */
package com.jalnotia.activity;

import com.jalnotia.menu.MenuFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Refreshes the slide menu each time it opens.
 */
final class OpenMenuListener implements SlidingMenu.OnOpenListener {
	final BaseSlideFragmentActivity activity;
	private final MenuFragment menuFragment;

	OpenMenuListener(BaseSlideFragmentActivity activity, MenuFragment menuFragment) {
		this.activity = activity;
		this.menuFragment = menuFragment;
	}

	@Override
	public final void onOpen() {
		if (menuFragment != null) {
			menuFragment.showProgressBar();
		}
	}
}
