package com.jalnotia.activity.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.jalnotia.R;

/**
 * Each countdown tick (message 1) of FindPassword's verify button: the seconds left, and at zero
 * the button enabled again.
 */
final class TimerHandler extends Handler {

	final FindPassword activity;

	TimerHandler(final FindPassword activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg.what == 1) {
			if (activity.countdown == 0) {
				activity.getVerifyButton.setEnabled(true);
				activity.getVerifyButton.setText(activity.getString(R.string.register_refreshverify));
			} else {
				activity.getVerifyButton.setText(Html.fromHtml(String.format(
						activity.getString(R.string.register_resttime), activity.countdown)));
			}
		}
	}
}
