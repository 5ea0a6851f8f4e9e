/*
 * Handler that acts only on message 904. It shows the coin screen with this login's coin and
 * growth amounts, adds the session's login reward to the coin, growth and login-growth totals, and
 * then reports the level.
 */
package com.jalnotia.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.session.UserSession;

final class LoginCoinHandler extends Handler {

	final Activity activity;
	
	/**
	 * Each constructor copies the display amounts from its response type. The session totals in
	 * handleMessage are raised by UserSession's own loginCoin and loginGrowth, not by these
	 * fields.
	 */
	LoginCoinHandler(Activity activity, com.jalnotia.response.main.MobileLogin loginData) {
		this.activity = activity;
		this.loginCoin = loginData.current.login.once;
		this.loginGrowth = loginData.growth.logingrowth.once;
	}

	/** The same answer as read by the share screens */
	LoginCoinHandler(Activity activity, com.jalnotia.net.response.MobileLogin loginData) {
		this.activity = activity;
		this.loginCoin = loginData.current.login.once;
		this.loginGrowth = loginData.growth.logingrowth.once;
	}

	private final int loginCoin;
	private final int loginGrowth;

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 904) {
			BaseActivity.showCoinActivity(activity, 3, loginCoin, loginGrowth);
			UserSession.getInstance().coin += UserSession.getInstance().loginCoin;
			UserSession.getInstance().growth += UserSession.getInstance().loginGrowth;
			UserSession.getInstance().growthOnLogin += UserSession.getInstance().loginGrowth;
			CoinRewards.getInstance().reportLevel();
		}
	}
}
