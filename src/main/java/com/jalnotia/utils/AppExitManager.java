package com.jalnotia.utils;

import com.jalnotia.JalnoTiaApp;

/**
 * Sets the app-wide exit flag that the screens read (JalnoTiaApp.exitFlag).
 */
public final class AppExitManager {

	private static AppExitManager instance;

	public static synchronized AppExitManager getInstance() {
		if (instance == null) {
			instance = new AppExitManager();
		}
		return instance;
	}

	public void setExitFlag(final boolean exit) {
		JalnoTiaApp.exitFlag = exit ? 1 : 0;
	}
}
