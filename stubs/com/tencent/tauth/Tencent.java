// Stand-in for the QQ SDK's Tencent class (see tauth.c, the same under its obfuscated name).
package com.tencent.tauth;

import android.content.Context;

public class Tencent extends c {

	private Tencent(String appId) {
		super(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}
}
