package com.jalnotia.activity;

/**
 * Reads the device information of the launch screen off the main thread, then starts the door
 * animation.
 */
final class RefreshListener extends Thread {
	final DoorActivity activity;

	RefreshListener(DoorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		super.run();
		DoorActivity.initDeviceInfo(activity);
		activity.timerHandler.sendEmptyMessage(1);
	}
}
