/*
 * Reads a nested data object into DogSignMsgData, plus a status int and a desc string.
 * QRCodeParseData fills it from its result key.
 */
package com.jalnotia.net.response.dogsign;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeResult implements JsonParseable {
	private static final long serialVersionUID = 1L;
	/**
	 * Preset so data stays non-null when the data key is absent.
	 */
	public DogSignMsgData data = new DogSignMsgData();
	public int status;
	public String desc;
	@Override
	public final JSONObject toJson() {
		return null;
	}
	
	@Override
	public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (jsonObject.has("data")) {
			data = (DogSignMsgData) NetJsonUtils.parseObject(jsonObject,
					"data", DogSignMsgData.class);
		}
		if (jsonObject.has("status")) {
			status = jsonObject.getInt("status");
		}
		if (jsonObject.has("desc")) {
			desc = jsonObject.getString("desc");
		}
	}

}
