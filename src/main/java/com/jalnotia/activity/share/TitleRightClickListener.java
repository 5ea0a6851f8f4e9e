package com.jalnotia.activity.share;

/** The title bar's refresh button: loads the news again, as a pull does. */
final class TitleRightClickListener extends RefreshClickListener {

	TitleRightClickListener(PetMyListActivity activity) {
		super(activity);
	}
}
