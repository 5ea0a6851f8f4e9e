/*
 * Wraps a weekly list response: base Data fields first, then a "data" object, if present, replaces
 * the default empty WeekDarenData.
 */
package com.jalnotia.net.response.shareoptimize;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekDaren extends Data {
	public WeekDarenData data = new WeekDarenData();
	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		if(json.has("data")){
			data = (WeekDarenData) JsonBeanHelper.parseObject(json,"data" ,WeekDarenData.class);
		}
	}
	private static final long serialVersionUID = 1L;

}
