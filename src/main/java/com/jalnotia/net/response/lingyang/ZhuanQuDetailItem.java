/*
 * Copies six keys of a flat JSON object into matching fields, two ints, two longs and two strings,
 * each only when its key is present.
 */
package com.jalnotia.net.response.lingyang;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuanQuDetailItem implements JsonParseable {
	private static final long serialVersionUID = 1L;

	public int isopened;
	public int eventid;
	
	public long stime;
	public long etime;
	
	public String wapurl;
	public String banner;

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("isopened")) {
			isopened = jsonObject.getInt("isopened");
		}
		if (jsonObject.has("eventid")) {
			eventid = jsonObject.getInt("eventid");
		}
		if (jsonObject.has("wapurl")) {
			wapurl = jsonObject.getString("wapurl");
		}
		if (jsonObject.has("banner")) {
			banner = jsonObject.getString("banner");
		}
		if (jsonObject.has("stime")) {
			stime = jsonObject.getLong("stime");
		}
		if (jsonObject.has("etime")) {
			etime = jsonObject.getLong("etime");
		}
	}

}
