package com.jalnotia.utils.business;

public class FavoriteManager {

	private static FavoriteManager instance;

	public static synchronized FavoriteManager getInstance() {
		if (instance == null) {
			instance = new FavoriteManager();
		}
		return instance;
	}
}
