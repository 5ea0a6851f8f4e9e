/*
 * Parses keyword search results whose item list is sent as text holding a JSON array, not as a
 * nested array. The raw text is kept in jsondata, and items is rebuilt from it as SearchKeyItem
 * objects.
 */
package com.jalnotia.net.response.search;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchKeyWordData implements JsonParseable {
	private static final long serialVersionUID = 1L;
	public int totalNum=0;
	public String jsondata;
	/**
	 * A raw list: its elements are SearchKeyItem only when jsondata was present; otherwise it
	 * stays empty.
	 */
	public ArrayList items = new ArrayList();
	
	@Override
	public final JSONObject toJson() {
		return null;
	}
	
	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {

		
		if(json.has("totalNum"))
			totalNum = json.getInt("totalNum");
		// When "jsondata" is absent, both jsondata and items keep their defaults (null and an
		// empty list).
		if(json.has("jsondata")){
			jsondata = json.getString("jsondata");
			// the items arrive as a JSON array encoded in a string
			items = JsonBeanHelper.parseArray(jsondata,SearchKeyItem.class);
		}
		
	}
}
