package com.jalnotia.utils;

public class MapHolder {

	private static MapHolder instance;

	public static synchronized MapHolder getInstance() {
		if (instance == null) {
			instance = new MapHolder();
		}
		return instance;
	}
}
