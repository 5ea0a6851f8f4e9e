/*
 * Carries a storeId and a getType string for JSON transfer. storeId is always written, and getType
 * is written unless it has been set to null.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamSearchStoreDetail extends AbsParam {

    private static final long serialVersionUID = -6888546105248026930L;

    public int storeId;
    /**
     * Defaults to "all", so a fresh instance sends getType without the caller setting it.
     */
    public String getType = "all";

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("storeId", storeId);
        if (getType != null) {
            data.put("getType", getType);
        }
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return;
        }
        if (jo.has("storeId")) {
            storeId = jo.getInt("storeId");
        }
        if (jo.has("getType")) {
            getType = jo.getString("getType");
        }
    }

}
