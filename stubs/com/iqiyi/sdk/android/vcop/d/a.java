// Stand-in for the iQiyi open platform SDK's file helper as another SDK version names it
// (obfuscated name d.a); the same as c.a.
package com.iqiyi.sdk.android.vcop.d;

import android.content.Context;
import android.net.Uri;

public final class a {

	private a() {
	}

	public static String a(Context context, Uri uri) {
		return com.iqiyi.sdk.android.vcop.c.a.a(context, uri);
	}
}
