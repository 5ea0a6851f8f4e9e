/*
 * Entity deletion parameters entityId, token and tId, written and read under the same names.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamDelEntity extends AbsParam {

	private static final long	serialVersionUID	= 1L;
	public int    				entityId;
	public String				token;
	public int					tId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("entityId", entityId);
		// token is put without a null check; a null token removes the key instead of writing it.
		json.put("token", token);
		json.put("tId", tId);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// Missing keys are skipped.
		if (json.has("entityId"))
			entityId = json.getInt("entityId");
		if (json.has("token"))
			token = json.getString("token");
		if (json.has("tId"))
			tId = json.getInt("tId");
	}
}
