// Stand-in for the Weibo SDK's handler interfaces (obfuscated name api.share.e): e.a hears the
// answer to a post.
package com.sina.weibo.sdk.api.share;

public final class e {

	private e() {
	}

	public interface a {
		void a(c response);
	}
}
