// Stand-in for the Weibo SDK's request to post a multi-object message (obfuscated name
// api.share.i): a transaction, b the message.
package com.sina.weibo.sdk.api.share;

public class i {
	public String a;
	public com.sina.weibo.sdk.api.i b;
}
