// Stand-in for the Weibo SDK's share API interface (obfuscated name api.share.f), made by o.a.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface f {

	/** True when the Weibo app is there. */
	boolean a();

	/** True when it takes posts from other apps. */
	boolean b();

	/** Its API level. */
	int c();

	/** Registers the app key. */
	boolean d();

	boolean a(Activity activity, g request);

	boolean a(Activity activity, i request);

	/** Reads Weibo's answer from an intent and gives it to the handler; false if it holds none. */
	boolean a(Intent intent, e.a handler);
}
