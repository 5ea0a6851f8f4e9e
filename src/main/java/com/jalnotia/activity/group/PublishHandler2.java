package com.jalnotia.activity.group;

import android.os.Handler;

/**
 * The publish page's message handler; its pending messages are dropped in onDestroy.
 */
final class PublishHandler2 extends Handler {
	final PublishPageActivity activity;

	PublishHandler2(PublishPageActivity activity) {
		this.activity = activity;
	}
}
