/*
 * Adds praiseType and totalTimes to the JSON form of Data.
 */
package com.jalnotia.net.response;

import org.json.JSONException;
import org.json.JSONObject;

public class Praise extends Data {
	private static final long serialVersionUID = -8715595150239761502L;

	public int praiseType;
	public int totalTimes;
	
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		
		// Both ints are always written, as 0 when never set.
		json.put("praiseType", praiseType);
		json.put("totalTimes", totalTimes);
		
		return json;
	}
	
	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		super.fromJson(json);
		
		// Absent keys keep the current values, which are 0 on a new instance.
		if (json.has("praiseType")) {
			praiseType = json.getInt("praiseType");
		}
		if (json.has("totalTimes")) {
			totalTimes = json.getInt("totalTimes");
		}
	}

}
