/*
 * Request parameters for an event's pictures: an eventId plus a start offset and a count, all
 * written as ints.
 */
package com.jalnotia.net.params.gate;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamGetGateEventPic extends AbsParam {

	private static final long serialVersionUID = 1L;

	public int eventId, start, num;

	@Override
	final public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("start", start);
		o.put("num", num);
		o.put("eventId", eventId);
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		// A null object leaves all three fields unchanged, and each missing key keeps its field's
		// value.
		if (o != null) {
			if (o.has("eventId"))
				eventId = o.getInt("eventId");
			if (o.has("start"))
				start = o.getInt("start");
			if (o.has("num"))
				num = o.getInt("num");
		}
	}
}
