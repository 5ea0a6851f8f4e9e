/*
 * Holds a single areaId that toJson always writes and fromJson reads only when present, so a fresh
 * instance gives 0.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class CityIsOpenData implements JsonParseable {
	
	/**
	 * 返回响应的数据
	 */
	private static final long serialVersionUID = 1L;
	
	/*城市id*/
	public int areaId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("areaId", areaId);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// json must be non-null here.
		if(json.has("areaId"))
			areaId = json.getInt("areaId");
	}
}
