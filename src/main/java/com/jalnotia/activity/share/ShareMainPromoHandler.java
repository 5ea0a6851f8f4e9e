/*
 * Every message, whatever it holds, starts an uncached sticker promotion request through the main
 * activity's startRequest helper.
 */
package com.jalnotia.activity.share;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.business.ServiceMap;

final class ShareMainPromoHandler extends Handler {

	final ShareMainActivity activity;

	ShareMainPromoHandler(ShareMainActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ShareMainActivity.startRequest(activity, ServiceMap.STICKERPROMOPT,
				AppConfig.CACHE_TYPE_NOCACHE);
	}
}
