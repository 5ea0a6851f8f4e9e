// Stand-in for Umeng analytics' MobclickAgent: screen sessions are counted here and sent nowhere.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

	private static int openSessions;

	private MobclickAgent() {
	}

	/** A screen resumed. */
	public static synchronized void onResume(Context context) {
		openSessions++;
	}

	/** A screen paused. */
	public static synchronized void onPause(Context context) {
		if (openSessions > 0) {
			openSessions--;
		}
	}
}
