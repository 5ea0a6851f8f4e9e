/*
 * One video entry of a column, filled field by field from a JSON object; keys that are not present
 * leave their fields at 0 or null.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnVideo implements JsonParseable {
	private static final long serialVersionUID = 1L;

	public String title;
	public String smallpath;
	public String info;
	public long createtime;
	/**
	 * id
	 */
	public int id;
	@Override
	public final JSONObject toJson() {
		JSONObject json = null;
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		if(json.has("title")){
			this.title = json.getString("title");
		}
		if(json.has("smallpath")){
			this.smallpath = json.getString("smallpath");
		}
		if(json.has("info")){
			this.info = json.getString("info");
		}
		// createtime is a long read with getLong, so values above the int maximum of 2147483647
		// are kept whole; id is read with getInt.
		if(json.has("createtime")){
			this.createtime = json.getLong("createtime");
		}
		if(json.has("id")){
			this.id = json.getInt("id");
		}
	}

}
