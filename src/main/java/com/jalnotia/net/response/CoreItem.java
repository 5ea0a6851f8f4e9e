/*
 * Holds one entry of numeric and text settings and converts it to and from a flat JSON object
 * whose keys are the field names. CurrentCoreData keeps many of these, one per key.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreItem implements JsonParseable {
	public int value;

	private static final long serialVersionUID = 1L;
	public int score;
	public int once;
	public int limit;
	public String type;
	public String desc;
	public String duration;

	/**
	 * Writes the four ints every time, even when zero. The three strings are written only when
	 * non-null, so a fresh instance gives just score, once, limit and value.
	 */
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jObject = new JSONObject();
		jObject.put("score", score);
		jObject.put("once", once);
		jObject.put("limit", limit);
		if (null != type) {
			jObject.put("type", type);
		}
		if (null != desc) {
			jObject.put("desc", desc);
		}
		if (null != duration) {
			jObject.put("duration", duration);
		}
		jObject.put("value", value);
		return jObject;
	}

	/**
	 * Only keys present in the input overwrite fields, so a reused instance keeps its older values
	 * for any key that is missing.
	 */
	@Override
	public final void fromJson(JSONObject jObject) throws JSONException {
		if (jObject.has("score")) {
			this.score = jObject.getInt("score");
		}
		if (jObject.has("once")) {
			this.once = jObject.getInt("once");
		}
		if (jObject.has("limit")) {
			this.limit = jObject.getInt("limit");
		}
		if (jObject.has("type")) {
			this.type = jObject.getString("type");
		}
		if (jObject.has("desc")) {
			this.desc = jObject.getString("desc");
		}
		if (jObject.has("duration")) {
			this.duration = jObject.getString("duration");
		}
			if (jObject.has("value")) {
			value = jObject.getInt("value");
		}
	}
}
