/*
 * Holds ranking request parameters: race id, ranking mode, fetch start and count. toJson writes
 * each under its field name; fromJson reads a value back only when its key exists.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamPopularRank extends AbsParam {
	private static final long serialVersionUID = 1L;
	public int raceId = 1;
	// 排名方式
	public int angle = 1;
	// 第几次拉取条目(从0开始)
	public int start = 0;
	// 请求数目
	public int num = 0;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("raceId", raceId);
		json.put("angle", angle);
		json.put("start", start);
		// num defaults to 0, so the count goes out as 0 unless the caller sets it.
		json.put("num", num);

		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// Keys that are absent keep the defaults: raceId 1, angle 1, start 0, num 0.
		if (json.has("raceId")) {
			raceId = json.getInt("raceId");
		}
		if (json.has("angle")) {
			angle = json.getInt("angle");
		}
		if (json.has("start")) {
			start = json.getInt("start");
		}
		if (json.has("num")) {
			num = json.getInt("num");
		}
	}

}
