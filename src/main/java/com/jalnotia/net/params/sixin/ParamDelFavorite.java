/*
 * Request parameters holding a token and two int ids, converted to a JSONObject by toJson and
 * filled back from one by fromJson.
 */
package com.jalnotia.net.params.sixin;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamDelFavorite extends AbsParam {
	private static final long serialVersionUID = 1L;

	public String token;	
	
	/**
	 * 用户id
	 */
	public int tId;
	
	public int picId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		// A null token is left out, while tId and picId are always written and default to 0 when
		// unset.
		if(token != null)
			json.put("token", token);
		json.put("tId", tId);
		json.put("picId", picId);
		
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		if(json == null) return;

		if(json.has("token"))
			token = json.getString("token");
		if(json.has("tId"))
			tId = json.getInt("tId");
		if(json.has("picId"))
			picId = json.getInt("picId");
	}
}
