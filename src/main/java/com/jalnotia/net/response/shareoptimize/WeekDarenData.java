/*
 * Parses a page of weekly entries and its total from "list" and "totalNum". Missing keys leave the
 * empty list and 0; toJson produces no JSON for this type.
 */
package com.jalnotia.net.response.shareoptimize;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekDarenData implements JsonParseable {
	public WeekDarenData() {
		super();
	}

	private static final long serialVersionUID = 1L;
	public ArrayList<WeekDarenItem> list = new ArrayList();
	public int totalNum;
	
	@Override
	public final JSONObject toJson() {
		return null;
	}
	
	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		// Replaces the default empty list only when the key exists, so list is never null after
		// parsing.
		if(json.has("list")){
			list = JsonBeanHelper.parseList(json, "list", WeekDarenItem.class);
		}
		if(json.has("totalNum")){
			totalNum = json.getInt("totalNum");
		}
	}
}
