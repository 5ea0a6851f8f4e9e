// Stand-in for the Weibo SDK's share API factory (obfuscated name api.share.o). No Weibo app is
// here: a post is accepted and answered "posted" (0) at once, the way Weibo answers: an intent
// with the action ACTION_SDK_REQ_ACTIVITY to this app, for the activity that handles it.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class o {

	public static final String ACTION_SDK_REQ_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
	private static final String EXTRA = "stand_in_weibo_";

	private o() {
	}

	public static f a(final Context context, String appKey) {
		return new f() {
			@Override
			public boolean a() {
				return true;
			}

			@Override
			public boolean b() {
				return true;
			}

			@Override
			public int c() {
				return 10351;
			}

			@Override
			public boolean d() {
				return true;
			}

			@Override
			public boolean a(Activity activity, g request) {
				return answer(activity, request.a);
			}

			@Override
			public boolean a(Activity activity, i request) {
				return answer(activity, request.a);
			}

			private boolean answer(Activity activity, String transaction) {
				Intent answer = new Intent(ACTION_SDK_REQ_ACTIVITY);
				answer.setPackage(activity.getPackageName());
				answer.putExtra(EXTRA + "transaction", transaction);
				answer.putExtra(EXTRA + "code", 0);
				activity.startActivity(answer);
				return true;
			}

			@Override
			public boolean a(Intent intent, e.a handler) {
				if (intent == null || !intent.hasExtra(EXTRA + "code")) {
					return false;
				}
				c response = new c();
				response.a = intent.getStringExtra(EXTRA + "transaction");
				response.b = intent.getIntExtra(EXTRA + "code", 2);
				handler.a(response);
				return true;
			}
		};
	}
}
