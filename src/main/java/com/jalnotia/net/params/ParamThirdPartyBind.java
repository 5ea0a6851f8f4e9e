/*
 * Extends the ParamUserId JSON with thirdType. toJson always adds it to the superclass object, and
 * fromJson reads it only when the key is present, after the superclass has read its own keys.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamThirdPartyBind extends ParamUserId {

    private static final long serialVersionUID = -4772975097602535941L;

    public int thirdType;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = super.toJson();
        data.put("thirdType", thirdType);
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        super.fromJson(jo);
        if (jo.has("thirdType")) {
            thirdType = jo.getInt("thirdType");
        }
    }

}
