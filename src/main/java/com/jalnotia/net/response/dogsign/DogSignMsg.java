/*
 * Reads a response whose payload under "data" becomes a DogSignMsgData, after the inherited Data
 * fields are parsed from the same JSON object.
 */
package com.jalnotia.net.response.dogsign;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DogSignMsg extends Data {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty instance, so data is non-null when the response has no data key.
	 */
	public DogSignMsgData data = new DogSignMsgData();
	
	@Override
	public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		// The base parsing runs first on the same object, then only the data key is read here.
		super.fromJson(jsonObject);
		if (jsonObject.has("data")) {
			data = (DogSignMsgData) NetJsonUtils.parseObject(jsonObject,
					"data", DogSignMsgData.class);
		}
	}

}
