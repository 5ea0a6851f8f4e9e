/*
 * Adds a dayId to the start and num paging keys that ParamPageOffset writes.
 */
package com.jalnotia.net.params.lingyang;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamZhuanQuDetail extends ParamPageOffset {

	private static final long serialVersionUID = 1L;

	public int dayId;

	@Override
	final public JSONObject toJson() throws JSONException {
		JSONObject o = super.toJson();
		o.put("dayId", dayId);
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		super.fromJson(o);
		// o must be non-null, since super.fromJson calls o.has first.
		if (o.has("dayId"))
			dayId = o.getInt("dayId");
	}

}
