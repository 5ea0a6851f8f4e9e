package com.jalnotia.utils.photo;

public class PhotoSelection {

	private static PhotoSelection instance;

	public static synchronized PhotoSelection getInstance() {
		if (instance == null) {
			instance = new PhotoSelection();
		}
		return instance;
	}
}
