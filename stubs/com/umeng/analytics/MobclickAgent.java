// Stand-in for Umeng analytics' MobclickAgent: screen sessions are counted here and sent nowhere.
// a/b are the obfuscated onPause/onResume.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

	private MobclickAgent() {
	}

	public static void onResume(Context context) {
		f.b(context);
	}

	public static void onPause(Context context) {
		f.a(context);
	}

	/** Same as onPause. */
	public static void a(Context context) {
		f.a(context);
	}

	/** Same as onResume. */
	public static void b(Context context) {
		f.b(context);
	}
}
