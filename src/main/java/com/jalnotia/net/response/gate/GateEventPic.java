/*
 * Response wrapper for an event picture request. The inherited parsing runs on the same object,
 * then a "data" object, if present, is parsed into a GateEventPicData.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GateEventPic extends Data {
	private static final long serialVersionUID = 1L;
	
	public GateEventPicData data = new GateEventPicData();
	
	@Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
		super.fromJson(json);
        if (json.has("data")) {
            this.data = (GateEventPicData)JsonBeanHelper.parseObject(
                    json, "data", GateEventPicData.class);
        }
        
	}
}
