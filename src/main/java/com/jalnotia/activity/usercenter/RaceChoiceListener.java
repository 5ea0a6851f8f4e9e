package com.jalnotia.activity.usercenter;

import com.jalnotia.callback.ItemClickListener;

/**
 * The race chosen in the profile form: kept with its name; a new race drops the family chosen
 * for the old one.
 */
final class RaceChoiceListener implements ItemClickListener {

	final RegisterMsgWrite activity;

	RaceChoiceListener(final RegisterMsgWrite activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int which) {
		int race = (Integer) activity.raceIds.get(which);
		if (race != activity.raceIndex) {
			activity.familyIndex = -1;
			activity.familyText.setText(activity.getString(com.jalnotia.R.string.uc_register_family_choice));
		}
		activity.raceIndex = race;
		activity.raceText.setText(String.valueOf(activity.raceNames.get(which)));
	}
}
