package com.jalnotia.activity.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import com.jalnotia.activity.usercenter.UserCenterLoginActivity;

/** The log-in button of the prompt: opens the log-in screen, which then publishes the video chosen. */
class LoginRetryVideoListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final Uri uri;

	LoginRetryVideoListener(Activity activity, Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("uri", uri);
		bundle.putString("type", "video");
		UserCenterLoginActivity.start2(activity, false, PublishFileActivity.class, bundle);
	}
}
