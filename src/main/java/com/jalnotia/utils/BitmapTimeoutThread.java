package com.jalnotia.utils;

import android.graphics.BitmapFactory;

/**
 * Cancels a bitmap decode that takes longer than 20 seconds (a stalled download).
 */
public class BitmapTimeoutThread extends Thread {

	private static final long TIMEOUT = 20000;

	private final BitmapFactory.Options options;

	public BitmapTimeoutThread(final String name, final BitmapFactory.Options options) {
		super(name);
		this.options = options;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			Thread.sleep(TIMEOUT);
			options.requestCancelDecode();
		} catch (final InterruptedException e) {
			// stopped: nothing to cancel
		}
	}
}
