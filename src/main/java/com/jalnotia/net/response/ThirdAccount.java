/*
 * Models one third-party account bound to a member. fromJson copies each present key into its
 * field: id, woId and thirdType through getInt, expiresTime through getLong, and the rest as
 * strings. toJson always writes the four numeric fields and writes each string only when it is
 * non-null, so unset strings are left out of the output instead of being written as null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方账号绑定
 */

public class ThirdAccount implements JsonParseable{
    private static final long serialVersionUID = 1L;
    public int id;
    public int woId;//会员Id
    public int thirdType;//第三方类型
    public String thirdUId;//第三方用户唯一标识
    /**
     * Both fromJson and toJson use the literal key "ththirdUName", so this field and its JSON key
     * are spelled the same way.
     */
    public String ththirdUName;//第三方用户账号
    public String bingType;//绑定类型
    public String token;
    /**
     * Read with getLong, so millisecond-sized values beyond int range are kept whole.
     */
    public long expiresTime;//过期时间
    public String valid;//有效性

    @Override
    public final void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("id")) {
            id = jsonObject.getInt("id");
        }

        if (jsonObject.has("woId")) {
            woId = jsonObject.getInt("woId");
        }
        if (jsonObject.has("thirdType")) {
            thirdType = jsonObject.getInt("thirdType");
        }
        if (jsonObject.has("expiresTime")) {
            expiresTime = jsonObject.getLong("expiresTime");
        }

        if (jsonObject.has("thirdUId")) {
            thirdUId = jsonObject.getString("thirdUId");
        }

        if (jsonObject.has("ththirdUName")) {
            ththirdUName = jsonObject.getString("ththirdUName");
        }

        if (jsonObject.has("bingType")) {
            bingType = jsonObject.getString("bingType");
        }

        if (jsonObject.has("token")) {
            token = jsonObject.getString("token");
        }
        if (jsonObject.has("valid")) {
            valid = jsonObject.getString("valid");
        }

    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Each string goes out only when non-null; a field that fromJson never saw is left out of
        // the result.
        if (thirdUId != null) {
            jsonObject.put("thirdUId", thirdUId);
        }
        if (ththirdUName != null) {
            jsonObject.put("ththirdUName", ththirdUName);
        }

        if (bingType != null) {
            jsonObject.put("bingType", bingType);
        }

        if (token != null) {
            jsonObject.put("token", token);
        }
        if (valid != null) {
            jsonObject.put("valid", valid);
        }

        // Primitive fields default to 0, so they are always written; an object never parsed emits
        // id 0, woId 0, thirdType 0 and expiresTime 0.
        jsonObject.put("id", id);
        jsonObject.put("woId", woId);
        jsonObject.put("thirdType", thirdType);
        jsonObject.put("expiresTime", expiresTime);
        return jsonObject;
    }


}
