// Stand-in for Umeng analytics' session recorder (obfuscated name f): f.b when a screen resumes,
// f.a when it pauses. Only the number of open screen sessions is kept, and sent nowhere.
package com.umeng.analytics;

import android.content.Context;

public final class f {

	private static int openSessions;

	private f() {
	}

	/** A screen paused. */
	public static synchronized void a(Context context) {
		if (openSessions > 0) {
			openSessions--;
		}
	}

	/** A screen resumed. */
	public static synchronized void b(Context context) {
		openSessions++;
	}
}
