// Stand-in for the WeChat SDK's API factory (obfuscated name f.c). No WeChat app is here: a request
// is answered at once by starting the app's own <package>.wxapi.WXEntryActivity with the answer,
// as WeChat does. A message share is answered "sent" (0). A sign-in is answered "denied" (-4)
// unless a test sets testAuthCode, which then comes back as the sign-in code. A pay request (type 5)
// is answered to <package>.wxapi.WXPayEntryActivity, "not paid" (-2) unless a test sets testPayCode.
package com.tencent.mm.sdk.f;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;


public final class c {

	/** Set only by tests: the code a sign-in request is answered with. */
	public static volatile String testAuthCode;

	/** Set only by tests: the code a pay request is answered with (0 paid). */
	public static volatile Integer testPayCode;

	private static final String EXTRA = "stand_in_wechat_";

	private c() {
	}

	public static a a(final Context context, String appId) {
		return new a() {
			@Override
			public boolean a() {
				return true;
			}

			@Override
			public boolean a(String id) {
				return true;
			}

			@Override
			public boolean a(com.tencent.mm.sdk.d.a request) {
				Intent answer = new Intent();
				answer.setComponent(new ComponentName(context.getPackageName(),
						context.getPackageName() + (request.type() == 5 ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity")));
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				answer.putExtra(EXTRA + "type", request.type());
				answer.putExtra(EXTRA + "transaction", request.transaction());
				String code = testAuthCode;
				Integer paid = testPayCode;
				if (request.type() == 5) {
					answer.putExtra(EXTRA + "errCode", paid == null ? -2 : paid.intValue());
					answer.putExtra(EXTRA + "errStr", paid == null ? "not paid" : null);
				} else if (request.type() == 1 && code == null) {
					answer.putExtra(EXTRA + "errCode", -4);
					answer.putExtra(EXTRA + "errStr", "denied");
				} else {
					answer.putExtra(EXTRA + "errCode", 0);
					answer.putExtra(EXTRA + "code", code);
				}
				context.startActivity(answer);
				return true;
			}

			@Override
			public boolean a(Intent intent, b handler) {
				if (intent == null || !intent.hasExtra(EXTRA + "type")) {
					return false;
				}
				int type = intent.getIntExtra(EXTRA + "type", 0);
				com.tencent.mm.sdk.d.b response;
				if (type == 1) {
					com.tencent.mm.sdk.modelmsg.c.b auth = new com.tencent.mm.sdk.modelmsg.c.b();
					auth.e = intent.getStringExtra(EXTRA + "code");
					response = auth;
				} else {
					response = new com.tencent.mm.sdk.d.b(type);
				}
				response.a = intent.getIntExtra(EXTRA + "errCode", 0);
				response.b = intent.getStringExtra(EXTRA + "errStr");
				response.c = intent.getStringExtra(EXTRA + "transaction");
				handler.a(response);
				return true;
			}
		};
	}
}
