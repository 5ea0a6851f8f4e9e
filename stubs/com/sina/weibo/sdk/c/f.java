// Stand-in for the Weibo SDK's log helper (obfuscated name c.f).
package com.sina.weibo.sdk.c;

import android.util.Log;

public final class f {

	private f() {
	}

	/** Logs an error. */
	public static void c(String tag, String message) {
		Log.e(tag, message);
	}
}
