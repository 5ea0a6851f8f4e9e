package com.jalnotia.activity.sinashare;

import android.content.Context;

import com.sina.weibo.sdk.net.e;
import com.sina.weibo.sdk.net.g;

/**
 * Reads a Weibo user's profile (users/show) with the signed-in token; the answer text goes to the
 * listener.
 */
public class WeiboUserApi extends SinaShareRequest {

    private static final String USER_SHOW_URL = "https://api.weibo.com/2/users/show.json";

    public WeiboUserApi(Context context, String appKey, com.sina.weibo.sdk.a.b authInfo) {
        super(context, appKey, authInfo);
    }

    public final void requestUser(long uid, e listener) {
        g params = new g(appKey);
        params.a("uid", String.valueOf(uid));
        executeRequest(USER_SHOW_URL, params, "GET", listener);
    }
}
