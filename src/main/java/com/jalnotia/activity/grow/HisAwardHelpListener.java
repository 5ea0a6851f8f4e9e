package com.jalnotia.activity.grow;

/**
 * Help button in the title bar of HisAwardActivity: opens GongLueActivity with dtype 1, as the other coin
 * and growth help buttons do.
 */
final class HisAwardHelpListener extends GrowTitleLevelHelpListener {

	HisAwardHelpListener(HisAwardActivity activity) {
		super(activity);
	}
}
