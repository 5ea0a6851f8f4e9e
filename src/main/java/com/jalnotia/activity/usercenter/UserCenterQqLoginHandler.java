/*
 * Turns message 0, whose payload is the QQ login response as a JSONObject, into a third-party
 * login request. It reads nickname and avatar from the response, adds values from the share
 * helper's tencentApi, fills a ParamThirdLogin and starts the THIRDLOGINQQ request through the
 * activity.
 */
package com.jalnotia.activity.usercenter;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamThirdLogin;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯主线程Handler控制QQ登录
 * @see UserCenterLoginActivity
 * @see Handler
 * @category 用户应用—我的中心
 */
final class UserCenterQqLoginHandler extends Handler {

	final UserCenterLoginActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	UserCenterQqLoginHandler(final UserCenterLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg.what == 0) {
			JSONObject response = (JSONObject) msg.obj;
			// Both values default to empty, so a missing key or a JSONException (printed, then
			// ignored) sends an empty string.
			String nickName = "";
			String figureUrl = "";
			if (response.has("nickname")) {
				try {
					nickName = response.getString("nickname");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (response.has("figureurl")) {
				try {
					figureUrl = response.getString("figureurl_qq_2");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			String openId = ShareHelper.getInstance().tencentApi.e();
			String token = ShareHelper.getInstance().tencentApi.c();
			// The difference from the current clock in milliseconds is divided by 1000 with
			// integer division and turned into text; a difference of 7,200,500 gives "7200".
			String expires = (ShareHelper.getInstance().tencentApi.d() - System.currentTimeMillis()) / 1000 + "";
			ParamThirdLogin login = new ParamThirdLogin();
			login.thirdUId = openId;
			login.token = token;
			login.expiresTime = expires;
			login.thirdUName = nickName;
			login.thirdUIcon = figureUrl;
			this.activity.startStringRequest(ServiceMap.THIRDLOGINQQ, login, AppConfig.indicatorPositions);
		}
	}
}
