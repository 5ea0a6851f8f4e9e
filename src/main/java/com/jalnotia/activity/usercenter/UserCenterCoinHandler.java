/*
 * Handles message 906 after login. It adds the session's reward coin and growth to its totals,
 * calls showLevelUpgrade, then opens CoinShowActivity with type 3 and the reward amounts.
 */
package com.jalnotia.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.utils.session.UserSession;

/**
 * 登录获取家园币提示
 * @see UserCenterLoginActivity
 * @see Handler
 * @category 用户应用—我的中心
 */
final class UserCenterCoinHandler extends Handler {

	final UserCenterLoginActivity activity;

	/**
	 * Constructor
	 * @param loginActivity
	 */
	UserCenterCoinHandler(final UserCenterLoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg.what == 906) {
			super.handleMessage(msg);
			Intent coinIntent = new Intent(this.activity, CoinShowActivity.class);
			Bundle bundle = new Bundle();
			// The bundle takes the reward values before the totals change, so the screen gets the
			// amounts earned, not the new balances.
			bundle.putInt("type", 3);
			bundle.putInt("coin", UserSession.getInstance().rewardCoin);
			bundle.putInt("grow", UserSession.getInstance().rewardGrow);
			// Example: with coin at 100 and rewardCoin at 5, coin ends at 105, and totalCoin rises
			// by the same 5.
			UserSession.getInstance().totalCoin += UserSession.getInstance().rewardCoin;
			UserSession.getInstance().coin += UserSession.getInstance().rewardCoin;
			UserSession.getInstance().growValue += UserSession.getInstance().rewardGrow;
			this.activity.showLevelUpgrade();
			coinIntent.putExtras(bundle);
			this.activity.startActivity(coinIntent);
		}
	}
}
