/*
 * Extends the Data response with a user profile, a chat account, ids, timing values, a token and a
 * CurrentCoreData object. fromJson lets Data read first and then fills each field only when its
 * key is present. toJson writes info, the ids, current, duration, total and token on top of Data's
 * keys.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.response.sixin.OwnChatAccount;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class WenWenInfo extends Data {

    private static final long serialVersionUID = 7541246250665460938L;
    /**
     * user and chataccount start as empty instances and are only replaced by fromJson; toJson
     * never writes them.
     */
    public OwnChatAccount chataccount = new OwnChatAccount();
    public UserInfo user = new UserInfo();

    /**
     * info is parsed from the "info" key by a direct UserInfo.fromJson call. It is separate from
     * user, which comes from the "user" key through JsonBeanHelper.
     */
    public UserInfo info;
    public int tId;
    public int woId;
    public CurrentCoreData current;

    public long duration;
    public int total;
    /**
     * This top-level token is separate from UserInfo.uuid, which UserInfo reads from a "token" key
     * inside its own object.
     */
    public String token;


    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        if (info != null) {
            json.put("info", info.toJson());
        }
        json.put("tId", tId);
        json.put("woId", woId);
        if (current != null) {
            json.put("current", current.toJson());
        }

        json.put("duration", duration);
        json.put("total", total);

        if (token != null) {
            json.put("token", token);
        }
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
        // A null object is skipped, and the Data fields are skipped with it.
        if (null != json) {
            super.fromJson(json);
            if (json.has("user")) {
                user = (UserInfo) JsonBeanHelper.parseBean(json, "user", UserInfo.class);
            }

            if (json.has("chataccount")) {
                chataccount = (OwnChatAccount) JsonBeanHelper.parseBean(json, "chataccount", OwnChatAccount.class);
            }

            if (json.has("info")) {
                this.info = new UserInfo();
                this.info.fromJson(json.getJSONObject("info"));
            }

            if (json.has("tId"))
                tId = json.getInt("tId");
            if (json.has("woId"))
                woId = json.getInt("woId");
            if (json.has("token"))
                token = json.getString("token");
            if (json.has("current")) {
                current = (CurrentCoreData) JsonBeanHelper.parseBean(json, "current", CurrentCoreData.class);
            }
            if (json.has("duration"))
                duration = json.getLong("duration");
            if (json.has("total"))
                total = json.getInt("total");
        }
    }
}
