/*
 * Runs on a Timer thread and posts the 1001 hide message to noticeHandler with a 1 s delay.
 */
package com.jalnotia;

import java.util.TimerTask;

final class HideTask extends TimerTask {
	final DoorActivity activity;

	HideTask(final DoorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.noticeHandler.sendEmptyMessageDelayed(1001, 1000);
	}
}
