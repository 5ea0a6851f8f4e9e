/*
 * Extends the sort request with keyword, latitude and longitude strings that are written only when
 * non-null, and a cityId that is always written. fromJson first lets ParamSearchSort and its
 * parents read their keys, then reads these four when present.
 */
package com.jalnotia.net.params.search;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamSearchData extends ParamSearchSort {

	private static final long serialVersionUID = 1L;

	public int cityId;
	// 纬度
	public String geolat;
	// 经度
	public String geolong;
	// 关键字
	public String keyword;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jobj = super.toJson();
        if(keyword!=null){
            jobj.put("keyword",keyword);
        }
		if (geolat != null) {
			jobj.put("geolat", geolat);
		}
		if (geolong != null) {
			jobj.put("geolong", geolong);
		}
		// cityId goes out even when 0, so the request always carries this key.
		jobj.put("cityId", cityId);

		return jobj;
	}

	@Override
	public final void fromJson(JSONObject jobj) throws JSONException {
		super.fromJson(jobj);
        if(jobj.has("keyword")){
            keyword=jobj.getString("keyword");
        }
		if (jobj.has("geolat")) {
			geolat = jobj.getString("geolat");
		}
		if (jobj.has("geolong")) {
			geolong = jobj.getString("geolong");
		}
		if (jobj.has("cityId")) {
			cityId = jobj.getInt("cityId");
		}

	}

}
