// Stand-in for the WeChat SDK's request base class (obfuscated name d.a): every request that the
// app sends through f.a says its type and transaction.
package com.tencent.mm.sdk.d;

public abstract class a {

	/** 1 sign-in, 2 message, 5 pay. */
	public abstract int type();

	public abstract String transaction();
}
