/*
 * Response wrapper for an event detail request. The inherited parsing runs first, then a "data"
 * object, if present, replaces the empty starting GateEventDetailData.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GateEventDetail extends Data {
	private static final long serialVersionUID = 1L;

    public GateEventDetailData data = new GateEventDetailData();

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException
    {
        super.fromJson(json);
        if (json.has("data")) {
            this.data = (GateEventDetailData)JsonBeanHelper.parseObject(
                    json, "data", GateEventDetailData.class);
        }
    }
}
