/*
 * Carries a storeId, a token string, tId and an action for JSON transfer. The ints are always
 * written, action is written unless nulled, and fromJson copies back only the keys that are
 * present.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamStoreAddLike extends AbsParam {

    private static final long serialVersionUID = -6888546105248026930L;

    public int storeId;
    // sent under the "token" key
    public String uuid;

    /**
     * Defaults to "like", so toJson sends that action unless the caller changes it.
     */
    public String action = "like";

    public int tId;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("storeId", storeId);
        // A null uuid makes org.json drop the "token" key rather than store null.
        data.put("token", uuid);
        data.put("tId", tId);
        if (action != null) {
            data.put("action", action);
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
        if (jo.has("action")) {
            action = jo.getString("action");
        }
        if (jo.has("token")) {
            uuid = jo.getString("token");
        }
        if (jo.has("tId")) {
            tId = jo.getInt("tId");
        }
    }

}
