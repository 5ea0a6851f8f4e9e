// Stand-in for the WeChat SDK's API interface (obfuscated name f.a), made by f.c.a(context, appId).
package com.tencent.mm.sdk.f;

import android.content.Intent;

public interface a {

	/** True when WeChat can take requests. */
	boolean a();

	/** Registers the app id. */
	boolean a(String appId);

	/** Hands a request to WeChat; its answer comes back to the app's wxapi activity. */
	boolean a(com.tencent.mm.sdk.d.a request);

	/** Reads WeChat's answer from an intent and gives it to the handler; false if it holds none. */
	boolean a(Intent intent, b handler);
}
