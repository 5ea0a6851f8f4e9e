/*
 * Copies one liking user's icon, id, time and name to and from JSON under keys equal to the field
 * names. StoreDetailData builds its likeUsers list from these. Parsing sets only present keys.
 * Serializing always writes woId and writes each string only when non-null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailLikeUser implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public String icon;
    public int woId;
    public String ctime;
    public String name;

    public StoreDetailLikeUser() {
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        // Null strings are omitted rather than written as JSON nulls, so an unparsed instance
        // yields only woId.
        if (ctime != null) {
            obj.put("ctime", ctime);
        }
        if (name != null) {
            obj.put("name", name);
        }
        if (icon != null) {
            obj.put("icon", icon);
        }
        // woId is written even when never read, as 0.
        obj.put("woId", woId);
        return obj;
    }

    @Override
    public final void fromJson(JSONObject jsonObject) throws JSONException {
        // has() guards each read, so absent keys keep null or 0 on a fresh instance.
        if (jsonObject.has("icon")) {
            icon = jsonObject.getString("icon");
        }
        if (jsonObject.has("woId")) {
            woId = jsonObject.getInt("woId");
        }
        if (jsonObject.has("ctime")) {
            ctime = jsonObject.getString("ctime");
        }
        if (jsonObject.has("name")) {
            name = jsonObject.getString("name");
        }
    }
}
