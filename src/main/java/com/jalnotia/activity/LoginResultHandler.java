/*
 * Reacts only to message 904 while the screen is not finishing, then starts CoinShowActivity with
 * type 3 and the once values of the held login response's coin and growth parts.
 */
package com.jalnotia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.net.response.MobileLogin;

/**
 * Message 904, a moment after login: shows the coins the daily login earned.
 */
final class LoginResultHandler extends Handler {
	final BaseSlideFragmentActivity activity;
	private final MobileLogin response;

	LoginResultHandler(BaseSlideFragmentActivity activity, MobileLogin response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != 904 || activity.isFinishing()) {
			return;
		}
		Intent intent = new Intent(activity, CoinShowActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("type", 3);
		// Both values come from the response given at construction, so once values 5 and 2 give
		// coin 5 and grow 2.
		bundle.putInt("coin", response.current.login.once);
		bundle.putInt("grow", response.growth.logingrowth.once);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
