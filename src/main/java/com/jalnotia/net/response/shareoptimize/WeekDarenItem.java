/*
 * Reads a weekly entry's woid and picpath, each only when present; toJson produces no JSON for
 * this type.
 */
package com.jalnotia.net.response.shareoptimize;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekDarenItem implements JsonParseable {
	private static final long serialVersionUID = 1L;
	public int woid;
	public String picpath;
	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		if(json.has("woid")){
			woid = json.getInt("woid");
		}
		if(json.has("picpath")){
			picpath = json.getString("picpath");
		}
	}

}
