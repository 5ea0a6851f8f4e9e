package com.jalnotia.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Opens the door if it has not started yet a moment after the launch screen shows (for example
 * when reading the device information was slow).
 */
final class NavigateHandler extends Handler {
	final DoorActivity activity;

	NavigateHandler(DoorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1001 && activity.counter == 0 && !activity.timerHandler.hasMessages(1)) {
			activity.timerHandler.sendEmptyMessage(1);
		}
	}
}
