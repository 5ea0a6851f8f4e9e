package com.jalnotia.utils.user;

import com.jalnotia.utils.session.UserSession;

/**
 * The signed-in user's id, under the name the group screens use.
 */
public final class UserUtils {

	private static UserUtils instance;

	public static synchronized UserUtils getInstance() {
		if (instance == null) {
			instance = new UserUtils();
		}
		return instance;
	}

	public static int getUid() {
		return UserSession.getUserId();
	}
}
