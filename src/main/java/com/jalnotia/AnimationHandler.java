/*
 * Plays the door flip one frame per message, 50 ms apart, advancing the activity's shared counter;
 * NoticeHandler sends the first message.
 */
package com.jalnotia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnotia.activity.share.ShareMainActivity;

final class AnimationHandler extends Handler {
	final DoorActivity activity;

	AnimationHandler(final DoorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		activity.counter = activity.counter + 1;

		// Counter starts at 0, so messages 1 to 9 rotate the door and the tenth opens the main
		// screen, about 500 ms in all. Nothing resets counter.
		if (this.activity.counter < 10) {
			this.activity.doorView.animating = true;
			this.activity.doorView.rotateDoor(this.activity.counter);

			sendEmptyMessageDelayed(1, 50);
		} else {
			if (this.activity.canJump) {
				this.activity.doorView.animating = false;

				Bundle bundle = new Bundle();
				bundle.putBoolean("fromdoor", true);
				activity.openPage(ShareMainActivity.class, bundle);
				activity.finish();
			}

		}
	}
}
