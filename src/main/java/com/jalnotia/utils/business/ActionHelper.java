package com.jalnotia.utils.business;

public class ActionHelper {

	private static ActionHelper instance;

	public static synchronized ActionHelper getInstance() {
		if (instance == null) {
			instance = new ActionHelper();
		}
		return instance;
	}
}
