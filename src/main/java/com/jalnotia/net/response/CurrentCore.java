/*
 * Wraps a CurrentCoreData with a long duration and an int total, serialised under the keys
 * current, duration and total.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentCore implements JsonParseable {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts non-null so callers can read it before any parse. fromJson replaces it only when the
	 * current key exists.
	 */
	public CurrentCoreData current = new CurrentCoreData();
	public long duration;
	public int total;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jObject = new JSONObject();
		if (null != this.current) {
			jObject.put("current", this.current.toJson());
		}
		jObject.put("duration", this.duration);
		jObject.put("total", this.total);
		return jObject;
	}

	/**
	 * The nested entry is handed to JsonBeanHelper.parseBean with its key and class. The two
	 * numbers are read directly.
	 */
	@Override
	public final void fromJson(JSONObject jObject)
			throws IllegalAccessException, InstantiationException, JSONException {
		if (jObject.has("current")) {
			this.current = (CurrentCoreData) JsonBeanHelper.parseBean(jObject, "current",
					CurrentCoreData.class);
		}
		if (jObject.has("duration")) {
			// Read with getLong, so values beyond int range keep their full size.
			this.duration = jObject.getLong("duration");
		}
		if (jObject.has("total")) {
			this.total = jObject.getInt("total");
		}
	}
}
