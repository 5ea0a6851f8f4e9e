/*
 * Holds a city name, a token and a tId as request parameters, written to and read from JSON under
 * the field names.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamUserCity extends AbsParam {

	private static final long serialVersionUID = 1L;

	public String cityName, token;
	public int tId;

	@Override
	final public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		if (cityName != null) {
			o.put("cityName", cityName);
		}
		// The token is put without a null check, but org.json removes the key when the value is
		// null.
		o.put("token", token);
		o.put("tId", tId);
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		// o must be non-null, and each absent key keeps the current value.
		if (o.has("cityName"))
			cityName = o.getString("cityName");
		if (o.has("token"))
			token = o.getString("token");
		if (o.has("tId"))
			tId = o.getInt("tId");
	}
}
