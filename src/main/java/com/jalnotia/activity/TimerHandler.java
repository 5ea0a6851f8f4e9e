package com.jalnotia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnotia.activity.share.ShareMainActivity;

/**
 * The door animation of the launch screen: nine steps of 50 ms turn the door, then the main
 * screen opens.
 */
final class TimerHandler extends Handler {
	final DoorActivity activity;

	TimerHandler(DoorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		activity.counter++;
		if (activity.counter < 10) {
			activity.doorView.opening = true;
			activity.doorView.advanceRotation(40);
			sendEmptyMessageDelayed(1, 50);
		} else {
			activity.doorView.opening = false;
			activity.doorView.opened = true;
			Bundle bundle = new Bundle();
			bundle.putBoolean("fromdoor", true);
			activity.openActivity(ShareMainActivity.class, bundle);
			activity.finish();
		}
	}
}
