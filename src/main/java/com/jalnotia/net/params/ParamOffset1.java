/*
 * Same paging as ParamOffset, but under the key start instead of index. ParamPicId and
 * ParamPraisePic build on it, so renaming a key changes their requests too.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamOffset1 extends ParamUserId {

	private static final long serialVersionUID = -5883663821682912416L;

	// 起始索引
	public int start;
	// 记录数
	public int num;

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("start", start);
		json.put("num", num);
		return json;
	}

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);
		if (json.has("start"))
			start = json.getInt("start");
		if (json.has("num"))
			num = json.getInt("num");
	}
}
