/*
 * Posting this defers the activity's refreshLocation until the queue runs it.
 */
package com.jalnotia.activity.service;

/**
 * 回到本页时开始定位
 */
final class LocationRunnable implements Runnable {
	final ServiceMainActivity activity;

	LocationRunnable(ServiceMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshLocation();
	}
}
