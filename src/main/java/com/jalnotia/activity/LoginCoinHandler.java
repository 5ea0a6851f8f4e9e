package com.jalnotia.activity;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.response.main.MobileLoginData;
import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.session.UserSession;

final class LoginCoinHandler extends Handler {

	final BaseActivity activity;
	
	LoginCoinHandler(BaseActivity activity, MobileLoginData loginData) {
		this.activity = activity;
		this.loginData = loginData;
	}

	private final MobileLoginData loginData;

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only message 904 is handled. It shows the login reward, adds it to the session totals,
		// then reports the level.
		if (msg.what == 904) {
			activity.showCoinActivity(3,
					loginData.data.current.login.once, loginData.data.growth.logingrowth.once);
			UserSession.getInstance().coins += UserSession.getInstance().loginCoins;
			UserSession.getInstance().growth += UserSession.getInstance().loginCoins;
			UserSession.getInstance().growthOnLogin += UserSession.getInstance().loginGrowth;
			CoinRewards.getInstance().reportLevel();
		}
	}
}
