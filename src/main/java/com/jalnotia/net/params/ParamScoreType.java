/*
 * Wraps a single optional type string for JSON transfer: toJson leaves the key out while type is
 * null, and fromJson sets it only when the object is non-null and has the key.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamScoreType extends AbsParam {

    private static final long serialVersionUID = -6888546105248026930L;


    public String type;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        if (type != null) {
            data.put("type", type);
        }
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return;
        }
        if (jo.has("type")) {
            type = jo.getString("type");
        }
    }

}
