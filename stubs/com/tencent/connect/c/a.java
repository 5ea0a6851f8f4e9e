// Stand-in for the QQ SDK's QQShare (obfuscated name connect.c.a). No QQ is here: a share request
// is accepted, and the listener hears onComplete({"ret":0}) on the main thread.
package com.tencent.connect.c;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.b.l;
import com.tencent.tauth.b;

import org.json.JSONException;
import org.json.JSONObject;

public class a {

	public a(l token) {
	}

	public void a(Activity activity, Bundle params, final b listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				JSONObject ok = new JSONObject();
				try {
					ok.put("ret", 0);
				} catch (JSONException e) {
					// cannot happen
				}
				listener.onComplete(ok);
			}
		});
	}

	public void releaseResource() {
	}
}
