/*
 * Request parameters holding one columnId, written to and read from JSON under that key.
 */
package com.jalnotia.net.params.gate;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamColumnId extends AbsParam {

	private static final long serialVersionUID = 1L;
	public int columnId;

	@Override
	final public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("columnId", columnId);
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		// A null object or a missing key leaves columnId unchanged.
		if (o != null && o.has("columnId"))
			columnId = o.getInt("columnId");

	}
}
