package com.jalnotia.utils;

import com.jalnotia.utils.session.UserSession;

/**
 * The session of the signed-in user under the name some screens use: the one UserSession.
 */
public final class UserInfo {

	private UserInfo() {
	}

	public static UserSession getInstance() {
		return UserSession.getInstance();
	}

	public static UserSession load() {
		return UserSession.load();
	}

	public static int getUserId() {
		return UserSession.getUserId();
	}

	public static String getSessionKey() {
		return UserSession.getSessionKey();
	}

	public static String getDeviceId() {
		return UserSession.getDeviceId();
	}

	public static boolean isLoggedIn() {
		return UserSession.isLoggedIn();
	}
}
