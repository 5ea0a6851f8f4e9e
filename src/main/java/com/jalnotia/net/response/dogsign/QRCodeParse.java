/*
 * Reads a response whose "data" payload becomes a QRCodeParseData, after the inherited Data fields
 * are parsed from the same JSON object.
 */
package com.jalnotia.net.response.dogsign;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeParse extends Data {
	private static final long serialVersionUID = 1L;
	/**
	 * Preset to an empty instance, so a response without a data key still leaves a non-null
	 * object.
	 */
	public QRCodeParseData data = new QRCodeParseData();
	
	@Override
	public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		super.fromJson(jsonObject);
		if (jsonObject.has("data")) {
			data = (QRCodeParseData) NetJsonUtils.parseObject(jsonObject,
					"data", QRCodeParseData.class);
		}
	}

}
