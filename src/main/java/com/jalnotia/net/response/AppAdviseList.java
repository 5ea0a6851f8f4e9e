/*
 * One recommended-app entry, the element type of AppRecomment's list: an id, a sort number and
 * four optional strings, written to JSON by toJson and read back by fromJson.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppAdviseList implements JsonParseable {
	/**
	 * 软件推荐
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 软件主键
	 */
	public int id;

	/**
	 * 软件名称
	 */
	public String appName;
	
	/**
	 * 软件logo
	 */
	public String appLogo;
	
	/**
	 * 软件描述
	 */
	public String appDesc;
	
	public String appLink;

	public int sortNum;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		// Each string key is written only when its field is non-null, while sortNum and id are
		// always written.
		if(appName != null)
			json.put("appName", appName);
		if(appLogo != null)
			json.put("appLogo", appLogo);
		if(appDesc != null)
			json.put("appDesc", appDesc);
		if(appLink!= null)
			json.put("appLink", appLink);
		json.put("sortNum", sortNum);
		json.put("id", id);
		
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// There is no null guard, so json must not be null, and a missing key keeps the field's
		// current value.
		if(json.has("id"))
			id = json.getInt("id");
		if(json.has("appName"))
			appName = json.getString("appName");
		if(json.has("appLogo"))
			appLogo = json.getString("appLogo");
		if(json.has("appDesc"))
			appDesc = json.getString("appDesc");
		if(json.has("sortNum"))
			sortNum = json.getInt("sortNum");
		if(json.has("appLink"))
			appLink = json.getString("appLink");

	}

}
