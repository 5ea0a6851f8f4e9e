/*
 * Reads one JSON object into flat string and int fields plus a nested QRCodeResult, each key only
 * when present. The nested result carries its own DogSignMsgData, so one call parses three levels.
 */
package com.jalnotia.net.response.dogsign;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeParseData implements JsonParseable {
	private static final long serialVersionUID = 1L;
	public String qrcode;
	public String type;
	/**
	 * Int fields default to 0, so 0 can mean either a missing key or a zero that was sent.
	 */
	public int login;
	public QRCodeResult result = new QRCodeResult();
	public String excode;
	public int score;
	public int status;
	public String desc;
	@Override
	public final JSONObject toJson() {
		return null;
	}
	
	@Override
	public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (jsonObject.has("qrcode")) {
			qrcode = jsonObject.getString("qrcode");
		}
		if (jsonObject.has("type")) {
			type = jsonObject.getString("type");
		}
		if (jsonObject.has("login")) {
			login = jsonObject.getInt("login");
		}
		if (jsonObject.has("result")) {
			result = (QRCodeResult) NetJsonUtils.parseObject(jsonObject,
					"result", QRCodeResult.class);
		}
		if (jsonObject.has("excode")) {
			excode = jsonObject.getString("excode");
		}
		if (jsonObject.has("score")) {
			score = jsonObject.getInt("score");
		}
		if (jsonObject.has("status")) {
			status = jsonObject.getInt("status");
		}
		if (jsonObject.has("desc")) {
			desc = jsonObject.getString("desc");
		}
	}

}
