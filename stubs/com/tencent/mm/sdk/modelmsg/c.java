// Stand-in for the WeChat SDK's sign-in classes (obfuscated name modelmsg.c): c.a is the sign-in
// request (c scope, d state), c.b its answer (e the sign-in code).
package com.tencent.mm.sdk.modelmsg;

public final class c {

	private c() {
	}

	public static class a extends com.tencent.mm.sdk.d.a {
		public String c;
		public String d;

		@Override
		public int type() {
			return 1;
		}

		@Override
		public String transaction() {
			return null;
		}
	}

	public static class b extends com.tencent.mm.sdk.d.b {
		public String e;

		public b() {
			super(1);
		}
	}
}
