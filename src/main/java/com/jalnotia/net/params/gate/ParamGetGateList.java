/*
 * Request parameters holding an int hostId and an optional hostType string.
 */
package com.jalnotia.net.params.gate;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamGetGateList extends AbsParam {

	private static final long serialVersionUID = 1L;

	public int hostId;
	public String hostType;

	@Override
	final public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("hostId", hostId);
		// hostType is omitted when null, while hostId is always sent, as 0 when unset.
		if (hostType != null) {
			o.put("hostType", hostType);
		}
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		// A null object or a missing key leaves the matching field unchanged.
		if (o != null) {
			if (o.has("hostId"))
				hostId = o.getInt("hostId");
			if (o.has("hostType"))
				hostType = o.getString("hostType");
		}
	}
}
