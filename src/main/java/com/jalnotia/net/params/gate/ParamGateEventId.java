/*
 * Request parameters holding one eventId, written to and read from JSON under that key.
 */
package com.jalnotia.net.params.gate;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamGateEventId extends AbsParam {

	private static final long serialVersionUID = 1L;

	public int eventId;

	@Override
	final public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("eventId", eventId);
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		// A null object or a missing key leaves eventId unchanged.
		if (o != null && o.has("eventId"))
			eventId = o.getInt("eventId");

	}
}
