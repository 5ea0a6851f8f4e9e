package com.jalnotia.utils.business;

public class UserNavigator {

	private static UserNavigator instance;

	public static synchronized UserNavigator getInstance() {
		if (instance == null) {
			instance = new UserNavigator();
		}
		return instance;
	}
}
