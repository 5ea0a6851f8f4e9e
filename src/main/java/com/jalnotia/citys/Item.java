/*
 * Holds one area's numeric id and title and converts them to and from JSON.
 */
package com.jalnotia.citys;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class Item implements JsonParseable {

	private static final long serialVersionUID = 1L;

	public int areaId;

	public String title = "";

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("areaId", areaId);
		if (title != null) {
			json.put("title", title);
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject aJsonObject) throws JSONException {
		// Keys absent from the input keep the current values, so a fresh Item keeps areaId 0 and
		// an empty title.
		if (aJsonObject.has("areaId")) {
			this.areaId = aJsonObject.getInt("areaId");
		}
		if (aJsonObject.has("title")) {
			this.title = aJsonObject.getString("title");
		}
	}

}
