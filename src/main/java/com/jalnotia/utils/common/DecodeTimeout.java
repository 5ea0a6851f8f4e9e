package com.jalnotia.utils.common;

import android.graphics.BitmapFactory;

import com.jalnotia.utils.BitmapTimeoutThread;

/**
 * Cancels a bitmap decode that takes longer than 20 seconds (a stalled download): the same as
 * BitmapTimeoutThread, under this name.
 */
public class DecodeTimeout extends BitmapTimeoutThread {

	public DecodeTimeout(final String name, final BitmapFactory.Options options) {
		super(name, options);
	}
}
