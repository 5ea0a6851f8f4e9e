/*
 * Writes id, tId and the optional starNum and token into a fresh JSON object with no inherited
 * keys, and fromJson sets each field only for keys that are present.
 */
package com.jalnotia.net.params.mall;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamMallIdToken extends AbsParam {
	private static final long serialVersionUID = 1L;
	public int id;
	public int tId;
	public int starNum;
	public String token;
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject objs = new JSONObject();
		objs.put("id", id);
		objs.put("tId", tId);
		// A starNum of 0 or below and a null token are left out, so running fromJson on this
		// output keeps the existing values for those two fields.
		if (starNum > 0) {
			objs.put("starNum", starNum);
		}
		if (token != null) {
			objs.put("token", token);
		}
		return objs;
	}

	@Override
	public final void fromJson(JSONObject jobj) throws JSONException {
		if (jobj.has("id")) {
			id = jobj.getInt("id");
		}
		if (jobj.has("token")) {
			token = jobj.getString("token");
		}
		if (jobj.has("tId")) {
			tId = jobj.getInt("tId");
		}
		if (jobj.has("starNum")) {
			starNum = jobj.getInt("starNum");
		}
	}

}
