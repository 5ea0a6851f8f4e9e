package com.jalnotia.activity.usercenter;

import android.os.SystemClock;

/**
 * Counts FindPassword's verify button down once a second (off the UI thread) until zero or until
 * the button is enabled again.
 */
final class CountdownTask implements Runnable {

	final FindPassword activity;

	CountdownTask(final FindPassword activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.countdown > 0 && !activity.getVerifyButton.isEnabled()) {
			SystemClock.sleep(1000);
			activity.countdown--;
			activity.timerHandler.sendEmptyMessage(1);
		}
	}
}
