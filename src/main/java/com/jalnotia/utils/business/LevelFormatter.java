package com.jalnotia.utils.business;

public class LevelFormatter {

	private static LevelFormatter instance;

	public static synchronized LevelFormatter getInstance() {
		if (instance == null) {
			instance = new LevelFormatter();
		}
		return instance;
	}
}
