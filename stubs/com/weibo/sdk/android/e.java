// Stand-in for the older Weibo SDK's Weibo class (obfuscated name e): the app key and redirect
// address of a sign-in.
package com.weibo.sdk.android;

public class e {

	public final String appKey;
	public final String redirectUrl;

	private e(String appKey, String redirectUrl) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
	}

	public static e a(String appKey, String redirectUrl) {
		return new e(appKey, redirectUrl);
	}
}
