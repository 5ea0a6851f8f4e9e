package com.jalnotia.utils.business;

public class FollowHelper {

	private static FollowHelper instance;

	public static synchronized FollowHelper getInstance() {
		if (instance == null) {
			instance = new FollowHelper();
		}
		return instance;
	}
}
