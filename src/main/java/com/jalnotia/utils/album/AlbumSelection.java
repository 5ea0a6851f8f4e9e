package com.jalnotia.utils.album;

public class AlbumSelection {

	private static AlbumSelection instance;

	public static synchronized AlbumSelection getInstance() {
		if (instance == null) {
			instance = new AlbumSelection();
		}
		return instance;
	}
}
