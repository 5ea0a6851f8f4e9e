/*
 * Bean for the current user's own chat credentials: woid plus the chatkey, chattoken, voipaccount
 * and voipwd strings, each read only when its key is present, so absent ones stay null.
 */
package com.jalnotia.net.response.sixin;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnChatAccount implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public int woid;
    public String chatkey;// 加密key--nimID
    public String chattoken;
    public String voipaccount;// voip账号--自己的key
    public String voipwd;

    @Override
    public final JSONObject toJson() {
        return null;
    }

    /**
     * Only JSONException can escape here, since every field is a flat value with no nested
     * parsing.
     */
    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        if (json.has("woid")) {
            woid = json.getInt("woid");
        }
        if (json.has("chatkey")) {
            chatkey = json.getString("chatkey");
        }
        if (json.has("chattoken")) {
            chattoken = json.getString("chattoken");
        }
        if (json.has("voipaccount")) {
            voipaccount = json.getString("voipaccount");
        }
        if (json.has("voipwd")) {
            voipwd = json.getString("voipwd");
        }
    }

}
