package com.jalnotia.activity.usercenter;

import android.view.View;

/**
 * The camera choice of the avatar dialog of the profile form: takes a photo for the avatar.
 */
final class CameraOptionListener implements View.OnClickListener {

	final RegisterMsgWrite activity;

	CameraOptionListener(final RegisterMsgWrite activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startCamera();
	}
}
