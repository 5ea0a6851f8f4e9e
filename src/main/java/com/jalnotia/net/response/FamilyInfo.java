/*
 * Holds a family record with an id, names, an icon and three counters, read from and written to a
 * flat JSON object.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyInfo implements JsonParseable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String sorder;
	public String name;
	/**
	 * Starts as an empty string rather than null, and is replaced only by a getString result.
	 */
	public String icon = "";
	public int raceId;
	public int iconId;
	/**
	 * 热度
	 */
	public int popular;
	/**
	 * 水晶
	 */
	public int iq;
	/**
	 * 总价值
	 */
	public int worth;

	/**
	 * Writes name only when non-null. id, raceId, popular, iq and worth are always written, so
	 * unset counters appear as 0.
	 */
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jObject = new JSONObject();
		if (name != null) {
			jObject.put("name", name);
		}
		jObject.put("id", id);
		jObject.put("raceId", raceId);
		jObject.put("popular", popular);
		jObject.put("iq", iq);
		jObject.put("worth", worth);
		return jObject;
	}

	/**
	 * Each present key overwrites its field. A non-numeric value under an int key makes getInt
	 * throw JSONException, leaving the fields read before it already updated.
	 */
	@Override
	public final void fromJson(JSONObject jObject) throws JSONException {
		if (jObject.has("id")) {
			this.id = jObject.getInt("id");
		}
		if (jObject.has("sorder")) {
			this.sorder = jObject.getString("sorder");
		}
		if (jObject.has("name")) {
			this.name = jObject.getString("name");
		}
		if (jObject.has("icon")) {
			this.icon = jObject.getString("icon");
		}
		if (jObject.has("raceId")) {
			this.raceId = jObject.getInt("raceId");
		}
		if (jObject.has("popular")) {
			this.popular = jObject.getInt("popular");
		}
		if (jObject.has("iq")) {
			this.iq = jObject.getInt("iq");
		}
		if (jObject.has("worth")) {
			this.worth = jObject.getInt("worth");
		}
	}
}
