package com.jalnotia.utils.business;

public class PhotoPicker {

	private static PhotoPicker instance;

	public static synchronized PhotoPicker getInstance() {
		if (instance == null) {
			instance = new PhotoPicker();
		}
		return instance;
	}
}
