// Stand-in for the WeChat SDK's response base class (obfuscated name d.b): the answer to a request,
// handed to the app's f.b callback. a is the error code (0 success, -2 cancelled, -4 denied),
// b the error text, c the transaction, a() the type of the request answered.
package com.tencent.mm.sdk.d;

public class b {

	public int a;
	public String b;
	public String c;
	private final int type;

	public b(int type) {
		this.type = type;
	}

	public int a() {
		return type;
	}
}
