// Stand-in for the Weibo SDK's RequestListener (obfuscated name net.e).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface e {

	void a(String response);

	void a(WeiboException e);
}
