/*
 * Extends the inherited JSON with an always-written "id" number, and reads "id" back only when the
 * key exists, so a missing key keeps the current value.
 */
package com.jalnotia.net.params.mall;

import com.jalnotia.net.params.ParamBaseUTid;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamMallId extends ParamBaseUTid{
	private static final long serialVersionUID = 1L;
	public int id;
	
	

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject objs=super.toJson();
		objs.put("id", id);
		return objs;
	}



	@Override
	public final void fromJson(JSONObject jobj) throws JSONException {
		super.fromJson(jobj);
		if (jobj.has("id")) {
			id = jobj.getInt("id");
		}
	}


}
