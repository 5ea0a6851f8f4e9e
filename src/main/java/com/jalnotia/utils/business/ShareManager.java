package com.jalnotia.utils.business;

public class ShareManager {

	private static ShareManager instance;

	public static synchronized ShareManager getInstance() {
		if (instance == null) {
			instance = new ShareManager();
		}
		return instance;
	}
}
