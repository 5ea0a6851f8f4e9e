/*
 * Extends Data with a ranked list of FamilyInfo, which is nested as a JSON array under
 * rankFamilyList after the fields that super writes.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "serial" })
public class PopularRank extends Data {
	private static final long serialVersionUID = 1L;

	public ArrayList<FamilyInfo> rankFamilyList;
	
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		
		if (rankFamilyList != null) {
			json.put("rankFamilyList", JsonBeanHelper.toJsonArray(rankFamilyList));
		}
		
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		// super.fromJson runs first so the base fields are set before the list; a missing key
		// leaves rankFamilyList unchanged.
		super.fromJson(json);

		if (json.has("rankFamilyList")) {
			rankFamilyList = JsonBeanHelper.parseList(json, "rankFamilyList", FamilyInfo.class);
		}
		
	}

}
