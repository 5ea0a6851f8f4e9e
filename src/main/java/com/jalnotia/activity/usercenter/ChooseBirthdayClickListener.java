/*
 * Forwards a click on the birthday screen to the activity's submitBirthday, which does the saving,
 * so this listener holds no state.
 */
package com.jalnotia.activity.usercenter;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class ChooseBirthdayClickListener implements ViewClickListener {
	
	final ChooseBirthdayActivity activity;
	
	ChooseBirthdayClickListener(final ChooseBirthdayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.submitBirthday();
	}
}
