package com.jalnotia.activity.usercenter;

import com.jalnotia.callback.ItemClickListener;

/**
 * The family chosen in the profile form, kept with its name.
 */
final class FamilyChoiceListener implements ItemClickListener {

	final RegisterMsgWrite activity;

	FamilyChoiceListener(final RegisterMsgWrite activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int which) {
		activity.familyIndex = (Integer) activity.familyIds.get(which);
		activity.familyText.setText(String.valueOf(activity.familyNames.get(which)));
	}
}
