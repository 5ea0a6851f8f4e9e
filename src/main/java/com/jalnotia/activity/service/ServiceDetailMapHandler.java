package com.jalnotia.activity.service;

import android.os.Handler;
import android.os.Message;

/**
 * Message what == 1 shows the store on the map (showStorePoi) on this handler's looper thread. Every other code is ignored.
 */
final class ServiceDetailMapHandler extends Handler {
	final ServiceDetailMapActivity activity;

	ServiceDetailMapHandler(final ServiceDetailMapActivity access) {
		this.activity=access;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
			case 1:
				ServiceDetailMapActivity.showStorePoi(this.activity);
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
