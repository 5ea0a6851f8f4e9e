/*
 * Loads the native gifflen library once, when the class is initialised, and exposes its Init,
 * AddFrame and Close calls.
 */
package com.jalnotia.utils;

public class GifUtil {
	private final String className = getClass().getName();

	static {
		System.loadLibrary("gifflen");
	}

	public native int Init(String filePath, int width, int height, int frames,
			int depth, int delay);

	public native int AddFrame(int pixels[]);

	public native void Close();

}
