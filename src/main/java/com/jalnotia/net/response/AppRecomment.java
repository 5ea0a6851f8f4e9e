/*
 * Response that extends Data's JSON form with a list of AppAdviseList entries, handing element
 * conversion to JsonBeanHelper in both directions.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AppRecomment extends Data {
	/**
	 * 软件推荐
	 * */
	private static final long serialVersionUID = 1L;

	public ArrayList<AppAdviseList> appAdviseList;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();

		
		if(appAdviseList != null)
			json.put("appAdviseList", JsonBeanHelper.toJsonArray(appAdviseList));
		
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		// Parent fields are parsed first, and the list is replaced only when its key is present;
		// otherwise it stays null.
		super.fromJson(json);
		
		if(json.has("appAdviseList"))
			appAdviseList = JsonBeanHelper.fromJsonArray(json, "appAdviseList", AppAdviseList.class);
	}

}
