package com.jalnotia.utils.common;

public class NetworkManager {

	private static NetworkManager instance;

	public static synchronized NetworkManager getInstance() {
		if (instance == null) {
			instance = new NetworkManager();
		}
		return instance;
	}
}
