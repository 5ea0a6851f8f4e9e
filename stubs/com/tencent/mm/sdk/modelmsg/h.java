// Stand-in for the WeChat SDK's request to send a message, as an older SDK names it (obfuscated
// name modelmsg.h): a_3 transaction, c the message, d the scene (0 chat, 1 timeline).
package com.tencent.mm.sdk.modelmsg;

public class h extends com.tencent.mm.sdk.d.a {
	public String a_3;
	public WXMediaMessage c;
	public int d;

	@Override
	public int type() {
		return 2;
	}

	@Override
	public String transaction() {
		return a_3;
	}
}
