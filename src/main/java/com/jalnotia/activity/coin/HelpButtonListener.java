package com.jalnotia.activity.coin;

/**
 * Help button in the title bar of HisCoinActivity: opens GongLueActivity with dtype 1, as the other coin
 * and growth help buttons do.
 */
final class HelpButtonListener extends HelpClickListener {

	HelpButtonListener(HisCoinActivity activity) {
		super(activity);
	}
}
