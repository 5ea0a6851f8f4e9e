// Stand-in for the Weibo SDK's request to post a single-object message (obfuscated name
// api.share.g): a transaction, b the message.
package com.sina.weibo.sdk.api.share;

public class g {
	public String a;
	public com.sina.weibo.sdk.api.h b;
}
