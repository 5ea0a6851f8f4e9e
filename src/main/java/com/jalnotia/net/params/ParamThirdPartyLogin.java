/*
 * Carries only thirdType as JSON: toJson always writes it, 0 if unset, and fromJson sets it only
 * when the object is non-null and has the key.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamThirdPartyLogin extends AbsParam {

    private static final long serialVersionUID = -6888546105248026930L;

    public int thirdType;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("thirdType", thirdType);
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return;
        }
        if (jo.has("thirdType")) {
            thirdType = jo.getInt("thirdType");
        }
    }

}
