// Stand-in for the Weibo SDK's single-object message (obfuscated name api.h).
package com.sina.weibo.sdk.api;

public class h {
	public BaseMediaObject a;
}
