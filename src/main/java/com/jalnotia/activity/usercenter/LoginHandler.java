/*
 * QqLoginListener posts code 0 with the QQ profile answer; this handler turns it into a THIRDLOGIN
 * request whose result reaches the activity's networkHandler. Code 906 instead opens
 * CoinShowActivity with type 3 and the session's registration score.
 */
package com.jalnotia.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.params.ParamThirdLogin;
import com.jalnotia.utils.net.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import org.json.JSONObject;

/**
 * The main-thread work of UserCenterLogin: message 0 carries the QQ sign-in answer and sends the
 * QQ third-party login (THIRDLOGIN); message 906 shows the coins of a finished registration.
 */
final class LoginHandler extends Handler {

	final UserCenterLogin activity;

	LoginHandler(final UserCenterLogin activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// A code 0 message whose obj is not a JSONObject is ignored, and nothing is sent for it.
		if (msg.what == 0 && msg.obj instanceof JSONObject) {
			JSONObject response = (JSONObject) msg.obj;
			ParamThirdLogin login = new ParamThirdLogin();
			login.thirdUId = ShareMainActivity.qqAuth.e();
			login.token = ShareMainActivity.qqAuth.c();
			// Whole seconds between d() and now, by integer division: a value 90500 ahead of
			// currentTimeMillis gives "90", and a value in the past gives a negative number.
			login.expiresTime = String.valueOf((ShareMainActivity.qqAuth.d() - System.currentTimeMillis()) / 1000);
			// Missing profile fields become empty strings rather than null.
			login.thirdUName = response.optString("nickname", "");
			login.thirdUIcon = response.optString("figureurl_qq_2", "");
			new NetworkRequest(ServiceMap.THIRDLOGIN, login).execute(activity.networkHandler);
		} else if (msg.what == 906) {
			Intent coinIntent = new Intent(activity, CoinShowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", 3);
			bundle.putInt("coin", UserSession.getInstance().getRegisterScore());
			coinIntent.putExtras(bundle);
			activity.startActivity(coinIntent);
		}
	}
}
