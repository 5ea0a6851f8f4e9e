/*
 * Takes the result of a Weibo sign-in and, if it carries a uid, sends the uid, token and expiry as
 * a third-party login request. The login screen's networkHandler handles that request.
 */
package com.jalnotia.activity.usercenter;

import android.os.Bundle;

import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.params.ParamThirdLogin;
import com.jalnotia.utils.net.ServiceMap;
import com.weibo.sdk.android.a_2;

/**
 * Hears the Weibo sign-in and sends its uid and token as a third-party login (THIRDLOGIN).
 */
final class WeiboLoginListener implements a_2 {

	final UserCenterLogin activity;

	WeiboLoginListener(final UserCenterLogin activity) {
		this.activity = activity;
	}

	@Override
	public void a(Bundle values) {
		// Without a uid there is nothing to log in with, so the callback returns without sending
		// anything.
		if (values == null || values.getString("uid") == null) {
			return;
		}
		ParamThirdLogin login = new ParamThirdLogin();
		login.thirdUId = values.getString("uid");
		login.token = values.getString("access_token");
		// expires_in is passed on as the string the bundle holds.
		login.expiresTime = values.getString("expires_in");
		new NetworkRequest(ServiceMap.THIRDLOGIN, login).execute(activity.networkHandler);
	}
}
