/*
 * Query parameters for a list detail: paging start and num, cnum and pnum defaulting to 3 and 4, a
 * woId, and an item type defaulting to "video".
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamGetTVListDetail extends AbsParam {

	private static final long	serialVersionUID	= 1L;
	public int start,num,cnum = 3,pnum = 4;
	public int woId;
	public String itemtype = "video";
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// All six keys are always written; start, num and woId default to 0.
		json.put("start", start);
		json.put("num", num);
		json.put("pnum", pnum);
		json.put("cnum", cnum);
		json.put("woId", woId);
		json.put("itemtype", itemtype);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// Null input is ignored and missing keys keep current values, so a partial JSON leaves
		// cnum 3 and pnum 4 in place.
		if (json != null) {
			if (json.has("start"))
				start = json.getInt("start");
			if (json.has("num"))
				num = json.getInt("num");
			if (json.has("cnum"))
				cnum = json.getInt("cnum");
			if (json.has("pnum"))
				pnum = json.getInt("pnum");
			if (json.has("woId"))
				woId = json.getInt("woId");
			if (json.has("itemtype"))
				itemtype = json.getString("itemtype");
		}
	}
}
