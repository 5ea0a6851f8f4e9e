// Stand-in for the Weibo SDK's answer to a post (obfuscated name api.share.c): a transaction,
// b the code (0 posted, 1 cancelled, 2 failed), c the message.
package com.sina.weibo.sdk.api.share;

public class c {
	public String a;
	public int b;
	public String c;
}
