/*
 * Shows the login coin reward once message 904 arrives: the coin screen opens with type 3, the
 * login coin amount and the growth gain, then the session's pending gains are added to its totals
 * and the login activity is asked to show any level upgrade. UserCenterLoginActivity builds it
 * with the day's coin data and posts 904 two seconds after a successful login.
 */
package com.jalnotia.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.response.coin.CurrentCoreData;
import com.jalnotia.utils.session.UserSession;

final class CoinShowHandler extends Handler {
	final UserCenterLoginActivity activity;
	private final CurrentCoreData coinData;
	
	CoinShowHandler(final UserCenterLoginActivity activity, final CurrentCoreData data) {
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
			
			// coinTotal and coin both grow by coinGain: with coinTotal 100, coin 40 and coinGain 5
			// they become 105 and 45.
			UserSession.getInstance().coinTotal += UserSession.getInstance().coinGain;
			UserSession.getInstance().coin += UserSession.getInstance().coinGain;
			UserSession.getInstance().growthValue += UserSession.getInstance().growGain;
			
			//登录或注册后，弹出新进信息
			activity.showLevelUpgrade();
		}
	}
}
