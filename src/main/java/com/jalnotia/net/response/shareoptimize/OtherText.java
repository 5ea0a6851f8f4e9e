/*
 * Wraps a server response whose payload is a single text value: the base Data fields are read
 * first, then a "data" object, when present, is parsed into an OtherTextData.
 */
package com.jalnotia.net.response.shareoptimize;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherText extends Data {
	private static final long serialVersionUID = 1L;
	public OtherTextData data;

	public OtherText() {
		data = new OtherTextData();
	}

	@Override
	public final void fromJson(JSONObject jsonobject) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(jsonobject);
		if (jsonobject.has("data"))
			data = (OtherTextData) NetJsonUtils.parseObject(jsonobject, "data", OtherTextData.class);
	}
}
