/*
 * Appends an always-written "giftId" to the inherited JSON and reads it back when present; both
 * methods stay overridable, and ParamShopDuiHuan calls them before adding its own keys.
 */
package com.jalnotia.net.params.shop;

import com.jalnotia.net.params.ParamBaseUTid;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamShopDetailId extends ParamBaseUTid{
	private static final long serialVersionUID = 1L;
    public int giftId;
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jobj = super.toJson();
		jobj.put("giftId", giftId);
		return jobj;
	}

	@Override
	public void fromJson(JSONObject jobj) throws JSONException {
		super.fromJson(jobj);
		if (jobj.has("giftId")) {
			giftId = jobj.getInt("giftId");
		}

	}
}
