// Stand-in for the QQ SDK's error of a call (obfuscated name tauth.d): a code, b message, c detail.
package com.tencent.tauth;

public class d {

	public final int a;
	public final String b;
	public final String c;

	public d(int code, String message, String detail) {
		a = code;
		b = message;
		c = detail;
	}
}
