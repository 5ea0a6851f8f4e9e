/*
 * Holds a short friend record with two ids, a name, an icon and a creation time string, each
 * mapped onto a JSON key of the same name.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class FrndInfo implements JsonParseable {

	private static final long serialVersionUID = 1L;
	public int id;
	public int woId;
	public String woName;
	public String woIcon;
	public String createTime;

	/**
	 * Null strings are dropped. id and woId are always present and default to 0.
	 */
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jObject = new JSONObject();
		if (this.woName != null) {
			jObject.put("woName", this.woName);
		}
		if (null != this.woIcon) {
			jObject.put("woIcon", this.woIcon);
		}
		if (createTime != null) {
			jObject.put("createTime", createTime);
		}
		jObject.put("id", this.id);
		jObject.put("woId", this.woId);
		return jObject;
	}

	/**
	 * Missing keys keep their earlier values. createTime is kept as the raw string from the JSON,
	 * with no date parsing.
	 */
	@Override
	public final void fromJson(JSONObject jObject) throws JSONException {
		if (jObject.has("id")) {
			this.id = jObject.getInt("id");
		}
		if (jObject.has("woId")) {
			this.woId = jObject.getInt("woId");
		}
		if (jObject.has("woName")) {
			this.woName = jObject.getString("woName");
		}
		if (jObject.has("woIcon")) {
			this.woIcon = jObject.getString("woIcon");
		}
		if (jObject.has("createTime")) {
			this.createTime = jObject.getString("createTime");
		}
	}
}
