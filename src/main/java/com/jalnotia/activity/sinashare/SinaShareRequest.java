/*
 * Base for Weibo API calls: a subclass passes a URL, parameter set, HTTP method and listener, and
 * executeRequest adds the stored token and hands the call to the SDK's network class.
 */
package com.jalnotia.activity.sinashare;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.c.f;
import com.sina.weibo.sdk.net.e;
import com.sina.weibo.sdk.net.g;

public abstract class SinaShareRequest {
    private static final String TAG = SinaShareRequest.class.getName();
  
    protected Context context;
    protected com.sina.weibo.sdk.a.b authInfo;
    protected String appKey;

    public SinaShareRequest(Context context, String appKey,
            com.sina.weibo.sdk.a.b authInfo) {
        this.context = context;
        this.appKey = appKey;
        this.authInfo = authInfo;
    }
    
    protected final void executeRequest(String url, g params,
            String httpMethod, e listener) {
        // If the auth info is missing or any argument is null or empty, an error is logged,
        // nothing is sent and the listener is never called.
        if (authInfo != null && !TextUtils.isEmpty(url) && params != null
                && !TextUtils.isEmpty(httpMethod)
                && listener != null) {
            // The token is added to the caller's own params object.
            params.a("access_token", authInfo.b());

            com.sina.weibo.sdk.net.a request = new com.sina.weibo.sdk.net.a(context);
            request.a(url, params, httpMethod, listener);
        } else {
            f.c(TAG, "Argument error!");
        }
    }
}
