package com.jalnotia.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small stored values (counters, first-visit flags), kept across starts. The other
 * preference helpers read and write the same store, so a key means one value everywhere.
 */
public class AppPreferences {

	private static final String NAME = "jalnotia_prefs";

	private static AppPreferences instance;

	private final Context app;
	private final SharedPreferences prefs;

	protected AppPreferences(final String name) {
		app = appContext();
		prefs = app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The store of the running application (made again when the application changes). */
	public static synchronized AppPreferences getInstance() {
		if (instance == null || instance.app != appContext()) {
			instance = new AppPreferences(NAME);
		}
		return instance;
	}

	private static java.lang.reflect.Method currentApplication;

	/** The running application, as the Android runtime holds it (ActivityThread). */
	public static Context appContext() {
		try {
			if (currentApplication == null) {
				currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
			}
			return (Context) currentApplication.invoke(null);
		} catch (final Exception e) {
			throw new IllegalStateException("no application", e);
		}
	}

	public int getInt(final String key, final int dflt) {
		return prefs.getInt(key, dflt);
	}

	public void putInt(final String key, final int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public boolean getBoolean(final String key, final boolean dflt) {
		return prefs.getBoolean(key, dflt);
	}

	public void putBoolean(final String key, final boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	public String getString(final String key, final String dflt) {
		return prefs.getString(key, dflt);
	}
}
