/*
 * Caches the system display's pixel width in a static field; getWidth reads it lazily on first
 * use, and a cached 0 makes each later call read it again.
 */
package com.jalnotia.utils.common;

import android.content.res.Resources;

/**
 * The screen's size in pixels.
 */
public final class ScreenUtils {

	private static int width;

	private ScreenUtils() {
	}

	public static void init() {
		width = Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getWidth() {
		if (width == 0) {
			init();
		}
		return width;
	}

	public static int getScreenWidth() {
		return getWidth();
	}
}
