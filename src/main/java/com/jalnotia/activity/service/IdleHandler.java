/*
 * The handler is its own timer: each message adds one to the activity's idleSeconds and sends the
 * next. Counting only starts once a first message is posted, and it continues from the field's
 * current value.
 */
package com.jalnotia.activity.service;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.R;

/**
 * 定位中每秒数一次；定到位置（locState 112）就停，数满 30 秒仍未定到则显示定位失败
 */
final class IdleHandler extends Handler {
	final ServiceMainActivity activity;

	IdleHandler(ServiceMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.locState == 112) {
			return;
		}
		activity.idleSeconds++;
		// For example, starting from 0, the 30th message reaches 30 and shows the failure.
		if (activity.idleSeconds < 30) {
			sendEmptyMessageDelayed(0, 1000);
		} else {
			activity.addressText.setText(activity.getString(R.string.service_main_loc_fail));
			new LocationGifTask(activity).execute("loc_fail.gif");
		}
	}
}
