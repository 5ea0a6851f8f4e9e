package com.jalnotia.utils.business;

public class FriendManager {

	private static FriendManager instance;

	public static synchronized FriendManager getInstance() {
		if (instance == null) {
			instance = new FriendManager();
		}
		return instance;
	}
}
