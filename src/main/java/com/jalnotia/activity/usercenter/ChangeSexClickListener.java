/*
 * Handles the confirm click on the sex screen: if the chosen sex already equals the session's, the
 * screen simply closes; otherwise updateSex is asked to save it.
 */
package com.jalnotia.activity.usercenter;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.utils.session.UserSession;

final class ChangeSexClickListener implements ViewClickListener {
	
	final ChangeSexActivity activity;
	
	ChangeSexClickListener(final ChangeSexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (UserSession.getInstance().getSex() == activity.sex) {
			activity.finish();
		} else {
			activity.updateSex(activity.sex);
		}
	}
}
