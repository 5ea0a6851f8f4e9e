/*
 * Carries one prize entry to and from JSON; toJson writes only the non-null fields and fromJson
 * sets only the keys that are present.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "serial" })
public class PopularPrize implements JsonParseable {
	private static final long serialVersionUID = 1L;
	public Integer id;
	public Integer woid;
	public String imgpath;   //照片地址
	public String info;   //奖品介绍
	public Long prizedate;
	
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();

		if (id != null) {
			json.put("id", id);
		}
		if (woid != null) {
			json.put("woid", woid);
		}
		if (imgpath != null) {
			json.put("imgpath", imgpath);
		}
		if (info != null) {
			json.put("info", info);
		}
		if (prizedate != null) {
			json.put("prizedate", prizedate);
		}
		return json;
	}

	// Absent keys leave fields unchanged. Unlike some other beans, this method has no null check,
	// so a null json throws NullPointerException at the first has call.
	@Override
	public final void fromJson(JSONObject json) throws JSONException{

		if (json.has("id")) {
			id = json.getInt("id");
		}
		if (json.has("woid")) {
			woid = json.getInt("woid");
		}
		if (json.has("imgpath")) {
			imgpath = json.getString("imgpath");
		}
		if (json.has("info")) {
			info = json.getString("info");
		}
		if (json.has("prizedate")) {
			prizedate = json.getLong("prizedate");
		}

	}
	
}
