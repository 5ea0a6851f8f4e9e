/*
 * Describes one friend entry with ids, display strings and numeric attributes, converted to and
 * from a flat JSON object keyed by the field names.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class Friend implements JsonParseable {

	private static final long serialVersionUID = 1L;
	public int woId;
	public String icon;
	public String name;
	public String race;
	/**
	 * family and cityname start as empty strings, so toJson writes them even on a fresh instance.
	 * icon, name, race and sign stay out until they are set.
	 */
	public String family = "";
	public String sign;
	public int sex;
	public int wtype;
	public String cityname = "";
	public int agemonth;

	/**
	 * Strings go in only when non-null. sex and woId are always written, so an unset woId appears
	 * as 0.
	 */
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jObject = new JSONObject();
		if (this.cityname != null) {
			jObject.put("cityname", this.cityname);
		}
		if (null != icon) {
			jObject.put("icon", this.icon);
		}
		if (null != name) {
			jObject.put("name", this.name);
		}
		if (null != race) {
			jObject.put("race", this.race);
		}
		if (null != family) {
			jObject.put("family", this.family);
		}
		if (null != sign) {
			jObject.put("sign", this.sign);
		}
		jObject.put("sex", this.sex);
		jObject.put("woId", this.woId);
		return jObject;
	}

	/**
	 * Each of the ten keys is optional, and absent keys keep the current values, so a reused
	 * instance can mix old and new data. A failing getInt or getString stops the parse with the
	 * earlier fields already set.
	 */
	@Override
	public final void fromJson(JSONObject jObject) throws JSONException {
		if (jObject.has("wtype")) {
			this.wtype = jObject.getInt("wtype");
		}
		if (jObject.has("agemonth")) {
			this.agemonth = jObject.getInt("agemonth");
		}

		if (jObject.has("cityname")) {
			this.cityname = jObject.getString("cityname");
		}
		if (jObject.has("woId")) {
			this.woId = jObject.getInt("woId");
		}
		if (jObject.has("sex")) {
			this.sex = jObject.getInt("sex");
		}
		if (jObject.has("icon")) {
			this.icon = jObject.getString("icon");
		}
		if (jObject.has("name")) {
			this.name = jObject.getString("name");
		}
		if (jObject.has("race")) {
			this.race = jObject.getString("race");
		}
		if (jObject.has("family")) {
			this.family = jObject.getString("family");
		}
		if (jObject.has("sign")) {
			this.sign = jObject.getString("sign");
		}
	}
}
