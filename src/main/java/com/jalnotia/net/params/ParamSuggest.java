/*
 * Carries a woId and a content string for JSON transfer, and reads back only those keys the object
 * actually has.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamSuggest extends AbsParam {

    private static final long serialVersionUID = -6888546105248026930L;

    public int woId;

    public String content;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("woId", woId);
        // With content null, org.json's put removes the key, so the object holds only woId.
        data.put("content", content);
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return;
        }
        if (jo.has("woId")) {
            woId = jo.getInt("woId");
        }
        if (jo.has("content")) {
            content = jo.getString("content");
        }
    }

}
