package com.jalnotia.utils;

import com.jalnotia.utils.session.UserSession;

/**
 * The signed-in user of the session, under the name the group screens use.
 */
public final class UserManager {

	private static UserManager instance;

	private UserManager() {
	}

	public static synchronized UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

	public static int getUserId() {
		return UserSession.getUserId();
	}

	public static boolean isLoggedIn() {
		return UserSession.isLoggedIn();
	}
}
