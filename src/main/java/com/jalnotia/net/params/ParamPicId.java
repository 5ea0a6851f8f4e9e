/*
 * Adds a picId to the ParamOffset1 fields. The methods stay overridable, and ParamPraisePic
 * extends them by calling super first.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamPicId extends ParamOffset1 {

	private static final long serialVersionUID = 3916244615467246577L;

	public int picId;

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		// picId is always written, even when it is 0.
		json.put("picId", picId);
		return json;
	}

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);
		if (json.has("picId"))
			picId = json.getInt("picId");
	}
}
