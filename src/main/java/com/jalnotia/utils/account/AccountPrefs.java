package com.jalnotia.utils.account;

import com.jalnotia.utils.session.UserSession;

/**
 * The signed-in user's id and token, under the name the local screens use.
 */
public final class AccountPrefs {

	private static AccountPrefs instance;

	public static synchronized AccountPrefs getInstance() {
		if (instance == null) {
			instance = new AccountPrefs();
		}
		return instance;
	}

	public static int getTId() {
		return UserSession.getTId();
	}

	public static String getToken() {
		return UserSession.getToken();
	}
}
