package com.jalnotia.utils.login;

import com.jalnotia.utils.session.UserSession;

/**
 * The log-in state of the session, under the name the group screens use.
 */
public final class LoginUtils {

	private static LoginUtils instance;

	public static synchronized LoginUtils getInstance() {
		if (instance == null) {
			instance = new LoginUtils();
		}
		return instance;
	}

	public boolean isLoggedIn() {
		return UserSession.isLoggedIn();
	}

	public void onLoginRequired() {
		UserSession.getInstance().onLoginRequired();
	}
}
