package com.jalnotia.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.e;

/**
 * Weibo sign-in through the Weibo app: asks the app for a sign-in and hands the values it sends
 * back (access_token, expires_in, uid) to the listener.
 */
public class WeiboAuthHelper {

	/** The request code of the Weibo app's sign-in screen. */
	static final int REQUEST_CODE = 32973;
	static final String WEIBO_SIGN_IN = "com.sina.weibo.remotessoservice";

	private final Activity activity;
	private final e authInfo;
	private a_2 listener;

	public WeiboAuthHelper(final Activity activity, final e authInfo) {
		this.activity = activity;
		this.authInfo = authInfo;
	}

	/** Opens the Weibo app's sign-in; without the app nothing happens (not signed in). */
	public void authorize(final a_2 listener) {
		this.listener = listener;
		final Intent intent = new Intent(WEIBO_SIGN_IN);
		if (authInfo != null) {
			intent.putExtra("appKey", authInfo.appKey);
			intent.putExtra("redirectUri", authInfo.redirectUrl);
		}
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivityForResult(intent, REQUEST_CODE);
		}
	}

	/** The Weibo app's answer: its values reach the listener when it signed in. */
	public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || listener == null) {
			return;
		}
		final Bundle values = data.getExtras();
		if (values != null && values.getString("access_token") != null) {
			listener.a(values);
		}
	}
}
