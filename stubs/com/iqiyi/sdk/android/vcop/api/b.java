// Stand-in for the iQiyi open platform SDK's return code (obfuscated name api.b): "A00000" is
// success.
package com.iqiyi.sdk.android.vcop.api;

public class b {

	public static final String SUCCESS = "A00000";

	public final String code;

	public b(String code) {
		this.code = code;
	}

	/** True when this code is success. */
	public boolean c() {
		return c(code);
	}

	/** True when the code is success. */
	public static boolean c(String code) {
		return SUCCESS.equals(code);
	}
}
