package com.jalnotia.activity.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.jalnotia.activity.usercenter.UserCenterLoginActivity;

/** The log-in button of the prompt: opens the log-in screen, which then opens the picture chosen. */
class FavLoginListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final int picId;

	FavLoginListener(Activity activity, int picId) {
		this.activity = activity;
		this.picId = picId;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Bundle bundle = new Bundle();
		bundle.putInt("picId", picId);
		UserCenterLoginActivity.start2(activity, false, SharePetDetailActivity.class, bundle);
	}
}
