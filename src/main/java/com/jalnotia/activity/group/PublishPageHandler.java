package com.jalnotia.activity.group;

import android.os.Handler;

/**
 * The publish page's message handler; its pending messages are dropped in onDestroy.
 */
final class PublishPageHandler extends Handler {
	final PublishPageActivity activity;

	PublishPageHandler(PublishPageActivity activity) {
		this.activity = activity;
	}
}
