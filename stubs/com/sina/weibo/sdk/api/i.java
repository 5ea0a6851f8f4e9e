// Stand-in for the Weibo SDK's multi-object message (obfuscated name api.i): a text, b picture,
// c other media.
package com.sina.weibo.sdk.api;

public class i {
	public TextObject a;
	public ImageObject b;
	public BaseMediaObject c;
}
