// Stand-in for the WeChat SDK's message-sending classes (obfuscated name modelmsg.d): d.a is the
// request to send a message (a_4 transaction, c the message, d the scene: 0 chat, 1 timeline).
package com.tencent.mm.sdk.modelmsg;

public final class d {

	private d() {
	}

	public static class a extends com.tencent.mm.sdk.d.a {
		public String a_4;
		public WXMediaMessage c;
		public int d;

		@Override
		public int type() {
			return 2;
		}

		@Override
		public String transaction() {
			return a_4;
		}
	}
}
