/*
 * Response wrapper for the gate list request. The inherited parsing runs first, then a "data"
 * object, if present, is parsed into a GateListData.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GateList extends Data {
    private static final long serialVersionUID = 1L;

    public GateListData data = new GateListData();

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
        super.fromJson(json);
        if (json.has("data")) {
            this.data = (GateListData) JsonBeanHelper.parseObject(json, "data",
                    GateListData.class);
        }
    }
}
