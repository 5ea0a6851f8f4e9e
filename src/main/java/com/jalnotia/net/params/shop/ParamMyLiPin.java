/*
 * Adds tId and a token to the inherited paging JSON; the uuid field travels under the "token" key
 * in both directions and is left out when null.
 */
package com.jalnotia.net.params.shop;

import com.jalnotia.net.params.lingyang.ParamPageOffset;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamMyLiPin extends ParamPageOffset {
	private static final long serialVersionUID = 1L;
	public int tId;
	// 以 "token" 键发送
	public String uuid;
	
	

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject objs=super.toJson();
		if (uuid != null) {
			objs.put("token", uuid);
		}
		objs.put("tId",tId);
		return objs;
	}



	@Override
	public final void fromJson(JSONObject jobj) throws JSONException {
		super.fromJson(jobj);
		// Reading maps "token" back into uuid, mirroring toJson, so a round trip keeps the value.
		if (jobj.has("token")) {
			uuid = jobj.getString("token");
		}
		if (jobj.has("tId")) {
			tId = jobj.getInt("tId");
		}
	}
}
