/*
 * Models a friend's third-party binding. It has most of ThirdAccount's fields plus the member's
 * display name and icon (woName, woIcon), but no account-name field. fromJson copies each present
 * key, reading only id, woId and thirdType as ints and every other field as a string. toJson
 * writes those three ints always and each string only when it is non-null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友绑定
 */

public class ThirdAccountFriend implements JsonParseable{
    private static final long serialVersionUID = 1L;
    public int id;
    public int woId;//会员Id
    public int thirdType;//第三方类型
    public String thirdUId;//第三方用户唯一标识
    public String bingType;//绑定类型
    public String token;
    /**
     * Unlike ThirdAccount, this is a string read with getString, so it is passed through exactly
     * as received and no numeric conversion is done.
     */
    public String expiresTime;//过期时间
    public String valid;//有效性
    public String woName;
    public String woIcon;

    @Override
    public final void fromJson(JSONObject jsonObject) throws JSONException {
        // Keys are read independently; a missing key leaves the field at its current value, 0 for
        // the ints or null for the strings on a fresh object.
        if (jsonObject.has("id")) {
            id = jsonObject.getInt("id");
        }

        if (jsonObject.has("woId")) {
            woId = jsonObject.getInt("woId");
        }
        if (jsonObject.has("thirdType")) {
            thirdType = jsonObject.getInt("thirdType");
        }
        if (jsonObject.has("thirdUId")) {
            thirdUId = jsonObject.getString("thirdUId");
        }

        if (jsonObject.has("bingType")) {
            bingType = jsonObject.getString("bingType");
        }

        if (jsonObject.has("token")) {
            token = jsonObject.getString("token");
        }
        if (jsonObject.has("expiresTime")) {
            expiresTime = jsonObject.getString("expiresTime");
        }
        if (jsonObject.has("valid")) {
            valid = jsonObject.getString("valid");
        }

        if (jsonObject.has("woName")) {
            woName = jsonObject.getString("woName");
        }
        if (jsonObject.has("woIcon")) {
            woIcon = jsonObject.getString("woIcon");
        }

    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Null strings are skipped, so a friend record parsed without "token" or "woIcon" produces
        // JSON without those keys.
        if (thirdUId != null) {
            jsonObject.put("thirdUId", thirdUId);
        }
        if (bingType != null) {
            jsonObject.put("bingType", bingType);
        }

        if (token != null) {
            jsonObject.put("token", token);
        }
        if (expiresTime != null) {
            jsonObject.put("expiresTime", expiresTime);
        }
        if (valid != null) {
            jsonObject.put("valid", valid);
        }

        if (woName != null) {
            jsonObject.put("woName", woName);
        }
        if (woIcon != null) {
            jsonObject.put("woIcon", woIcon);
        }

        // The three ints are written unconditionally because primitives have no null state;
        // unparsed ones appear as 0.
        jsonObject.put("id", id);
        jsonObject.put("woId", woId);
        jsonObject.put("thirdType", thirdType);
        return jsonObject;
    }


}
