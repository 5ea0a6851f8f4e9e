/*
 * Reads a response whose "data" payload becomes a XunZhangData, after the inherited Data fields
 * are parsed from the same object.
 */
package com.jalnotia.net.response.grow;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyXunZhang extends Data {
	private static final long serialVersionUID = 1L;
	/**
	 * Preset to an empty instance, so data is non-null when the data key is absent.
	 */
	public XunZhangData data = new XunZhangData();

	@Override
	public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		super.fromJson(jsonObject);
		if (jsonObject.has("data")) {
			data = (XunZhangData) NetJsonUtils.parseObject(jsonObject, "data",
					XunZhangData.class);
		}
	}

}
