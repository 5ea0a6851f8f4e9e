/*
 * Reacts only to message 904. It opens CoinShowActivity with type 3, the login coin amount from
 * the CurrentCoreData given at construction and the session's growGain, then adds the session's
 * gains into its running totals.
 */
package com.jalnotia.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.net.response.CurrentCoreData;
import com.jalnotia.utils.session.UserSession;

/**
 * Shows the coins of the day's first login (message 904) and adds the gains to the session's
 * running totals.
 */
final class LoginScoreHandler extends Handler {

	private final UserCenterLogin activity;
	private final CurrentCoreData coinData;

	LoginScoreHandler(final UserCenterLogin activity, final CurrentCoreData data) {
		this.activity = activity;
		this.coinData = data;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 904) {
			Intent intent = new Intent(activity, CoinShowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", 3);
			bundle.putInt("coin", coinData.login.once);
			bundle.putInt("grow", UserSession.getInstance().growGain);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			// coinGain goes into both coinTotal and coin, and growGain goes into growthValue; for
			// example, coin 100 with coinGain 5 becomes 105. Each 904 message adds the gains
			// again.
			UserSession.getInstance().coinTotal += UserSession.getInstance().coinGain;
			UserSession.getInstance().coin += UserSession.getInstance().coinGain;
			UserSession.getInstance().growthValue += UserSession.getInstance().growGain;
		}
	}
}
