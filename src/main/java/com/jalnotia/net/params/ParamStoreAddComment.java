/*
 * Holds the fields of a store comment and maps them to and from an org.json object. Every int
 * field is always written; content is skipped while null, and uuid goes out under the "token" key.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamStoreAddComment extends AbsParam {

    private static final long serialVersionUID = -6888546105248026930L;
    /**
     * Starts at 0, which toJson sends as is when the field is not set.
     */
    public int woId = 0;
    public int rate;
    public int storeId;
    public int price;
    public String content;
    // sent under the "token" key
    public String uuid;
    public int tId;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("woId", woId);
        data.put("rate", rate);
        data.put("storeId", storeId);
        data.put("price", price);
        if (content != null) {
            data.put("content", content);
        }
        // When uuid is null, org.json's put removes the key instead of storing null, so "token" is
        // simply absent.
        data.put("token", uuid);
        data.put("tId", tId);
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
        if (jo.has("rate")) {
            rate = jo.getInt("rate");
        }
        if (jo.has("storeId")) {
            storeId = jo.getInt("storeId");
        }
        if (jo.has("price")) {
            price = jo.getInt("price");
        }
        if (jo.has("content")) {
            content = jo.getString("content");
        }
        if (jo.has("token")) {
            uuid = jo.getString("token");
        }
        if (jo.has("tId")) {
            tId = jo.getInt("tId");
        }

    }

}
