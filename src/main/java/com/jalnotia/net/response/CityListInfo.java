/*
 * One city entry with an areaId, a title, coordinates kept as strings and two further strings,
 * read from and written to JSON.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class CityListInfo implements JsonParseable {
	public String spill;

	private static final long serialVersionUID = 1L;

	/**
	 * 城市
	 */
	public String title ="";
	
	/**
	 * The coordinates are stored and passed on as text; no number parsing happens here.
	 */
	public String geolat;
	public String geolong;
	/**
	 * Defaults to "#" and keeps that value when the input lacks an sorder key.
	 */
	public String sorder = "#";

	public int areaId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();

		json.put("areaId", areaId);

		// title starts as an empty string, so a fresh instance still writes it.
		if (title != null)
			json.put("title", title);
		if (geolat != null)
			json.put("geolat", geolat);
		if (geolong != null)
			json.put("geolong", geolong);

		if (spill != null) {
			json.put("spill", spill);
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		if (json.has("areaId"))
			areaId = json.getInt("areaId");
		if (json.has("title"))
			title = json.getString("title");
		if (json.has("geolat"))
			geolat = json.getString("geolat");
		if (json.has("geolong"))
			geolong = json.getString("geolong");
		if(json.has("sorder"))
			sorder = json.getString("sorder");

			if (json.has("spill")) {
			spill = json.getString("spill");
		}
	}

}
