// Stand-in for the Weibo SDK's SsoHandler (obfuscated name a.a.a): Weibo sign-in. No Weibo is
// here: a sign-in answers nothing (not signed in), unless a test sets testSignIn (the values
// Weibo would give: access_token, expires_in, uid), which the listener then gets.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.c;

public class a {

	/** Set only by tests: Weibo's answer to a sign-in. */
	public static volatile Bundle testSignIn;

	public a(Activity activity, a_2 authInfo) {
	}

	/** Signs in; the listener hears the values on the main thread if it succeeds. */
	public void a(final c listener) {
		final Bundle values = testSignIn;
		if (values == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.a(new Bundle(values));
			}
		});
	}

	/** The activity result of Weibo's sign-in screen (none here). */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
