// Stand-in for the QQ SDK's Tencent class under its obfuscated name tauth.c: QQ sign-in. No QQ is
// here: a sign-in answers onError "not signed in", unless a test sets testSignIn (the answer QQ
// would give: openid, access_token, expires_in in seconds, nickname...), which then signs in.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.b.l;

import org.json.JSONObject;

public class c {

	/** Set only by tests: QQ's answer to a sign-in. */
	public static volatile JSONObject testSignIn;

	private final l token;
	private String openId;
	private String accessToken;
	private long expiresAt;

	protected c(String appId) {
		token = new l(appId);
	}

	public static c a(String appId, Context context) {
		return new c(appId);
	}

	/** True while signed in. */
	public boolean b() {
		return accessToken != null && System.currentTimeMillis() < expiresAt;
	}

	/** Signs in; the listener hears the outcome on the main thread. */
	public int a(Activity activity, String scope, final IUiListener listener) {
		final JSONObject answer = testSignIn;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (answer == null) {
					listener.onError(new UiError(-1, "not signed in", null));
					return;
				}
				openId = answer.optString("openid", null);
				accessToken = answer.optString("access_token", null);
				expiresAt = System.currentTimeMillis() + answer.optLong("expires_in", 0) * 1000;
				token.openId = openId;
				listener.onComplete(answer);
			}
		});
		return 0;
	}

	/** Signs out. */
	public void a() {
		openId = null;
		accessToken = null;
		expiresAt = 0;
		token.openId = null;
	}

	/** The signed-in user's open id. */
	public String e() {
		return openId;
	}

	/** The access token. */
	public String c() {
		return accessToken;
	}

	/** When the access token ends, in milliseconds since the epoch. */
	public long d() {
		return expiresAt;
	}

	/** The token that the share API is made with. */
	public l f() {
		return token;
	}
}
