/*
 * Adds a woId to the start and num paging keys that ParamPageOffset writes.
 */
package com.jalnotia.net.params.lingyang;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamGongYiDetail extends ParamPageOffset {

	private static final long serialVersionUID = 1L;

	public int woId;

	@Override
	final public JSONObject toJson() throws JSONException {
		JSONObject o = super.toJson();
		o.put("woId", woId);
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		super.fromJson(o);
		// o must be non-null, since super.fromJson already calls o.has on it.
		if (o.has("woId"))
			woId = o.getInt("woId");
	}

}
