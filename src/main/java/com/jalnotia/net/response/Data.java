/*
 * Base of the response classes: it carries a BStatus and turns raw JSON text into field values
 * through the overridable fromJson that each subclass extends.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class Data implements JsonParseable {

	private static final long serialVersionUID = 1L;

	public BStatus bstatus = new BStatus();

	/**
	 * Subclasses call this first and add their own keys to the object it returns.
	 */
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jObject = new JSONObject();
		if (null != bstatus) {
			jObject.put("bstatus", bstatus.toJson());
		}
		return jObject;
	}

	/**
	 * Null or empty text returns without changing any field. Other text is parsed by org.json,
	 * which throws JSONException when it is not a JSON object. The result is then passed to the
	 * subclass's fromJson.
	 */
	public final void parseJson(String json)
			throws IllegalAccessException, InstantiationException, JSONException {
		if (null == json || json.length() == 0) {
			return;
		}
		fromJson(new JSONObject(json));
	}

	@Override
	public void fromJson(JSONObject jObject)
			throws IllegalAccessException, InstantiationException, JSONException {
		// A new BStatus is made before the check, so a status from an earlier parse is dropped
		// even when the key is missing.
		bstatus = new BStatus();
		if (jObject.has("bstatus")) {
			bstatus.fromJson(jObject.getJSONObject("bstatus"));
		}
	}
}
