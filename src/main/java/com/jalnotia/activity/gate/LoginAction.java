package com.jalnotia.activity.gate;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import com.jalnotia.activity.usercenter.UserCenterLoginActivity;

/**
 * "Log in" on the login question of GateHuDongActivity: after logging in, the picked video goes
 * on to the event's publish page, as it does for a logged-in user.
 */
final class LoginAction implements DialogInterface.OnClickListener {

	final GateHuDongActivity activity;
	private final Uri videoUri;

	LoginAction(GateHuDongActivity activity, Uri videoUri) {
		this.activity = activity;
		this.videoUri = videoUri;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Bundle b = new Bundle();
		b.putParcelable("uri", videoUri);
		b.putString("type", "video");
		b.putInt("eventId", activity.eventId);
		UserCenterLoginActivity.start2(activity, false, EventPublishFileActivity.class, b);
	}
}
