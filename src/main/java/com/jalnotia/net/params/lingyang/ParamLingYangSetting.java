/*
 * Request parameters that send an adoptId and a status together with a token and a tId. toJson
 * always writes the three ints and adds the token only when it is non-null.
 */
package com.jalnotia.net.params.lingyang;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamLingYangSetting extends AbsParam {

	private static final long serialVersionUID = 1L;

	/** 帖子id **/
	public int adoptId;

	public int status;

	public String token;

	public int tId;

	@Override
	final public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("adoptId", adoptId);
		o.put("status", status);
		// A null token adds no key.
		if (token != null) {
			o.put("token", token);
		}
		// tId is always sent, as 0 when unset.
		o.put("tId", tId);
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		// o must be non-null, and each absent key keeps the current value.
		if (o.has("adoptId"))
			adoptId = o.getInt("adoptId");
		if (o.has("status"))
			status = o.getInt("status");
		if (o.has("token"))
			token = o.getString("token");
		if (o.has("tId"))
			tId = o.getInt("tId");
	}
}
