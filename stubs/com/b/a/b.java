// Stand-in for Umeng analytics' MobclickAgent as an older SDK names it (obfuscated com.b.a.b):
// a(context) when a screen pauses, b(context) when it resumes; the same as com.umeng.analytics.f.
package com.b.a;

import android.content.Context;

public final class b {

	private b() {
	}

	public static void a(Context context) {
		com.umeng.analytics.f.a(context);
	}

	public static void b(Context context) {
		com.umeng.analytics.f.b(context);
	}
}
