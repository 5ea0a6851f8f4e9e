package com.jalnotia.activity.sinashare;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * The parts of a Weibo user profile that the third-party login sends: name and avatar.
 */
public class WeiboUser {

    public String userName;
    public String iconUrl;

    /** The profile in a users/show answer, or null when the text holds none. */
    public static WeiboUser parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject object;
        try {
            object = JSON.parseObject(json);
        } catch (JSONException e) {
            return null;
        }
        if (object == null || TextUtils.isEmpty(object.getString("screen_name"))) {
            return null;
        }
        WeiboUser user = new WeiboUser();
        user.userName = object.getString("screen_name");
        user.iconUrl = object.getString("avatar_large") != null ? object.getString("avatar_large")
                : object.getString("profile_image_url");
        return user;
    }
}
