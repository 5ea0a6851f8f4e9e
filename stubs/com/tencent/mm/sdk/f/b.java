// Stand-in for the WeChat SDK's event handler interface (obfuscated name f.b), implemented by the
// app's wxapi activities.
package com.tencent.mm.sdk.f;

public interface b {

	/** A request from WeChat. */
	void a();

	/** WeChat's answer to a request of the app. */
	void a(com.tencent.mm.sdk.d.b response);
}
