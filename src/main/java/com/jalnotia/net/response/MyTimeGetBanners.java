/*
 * Response wrapper holding a MyTimeGetBannersData body under "data". toJson and fromJson call
 * Data's versions first, then write or read the body.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeGetBanners extends Data {

	private static final long serialVersionUID = 1L;

	public MyTimeGetBannersData data;

	public MyTimeGetBanners() {
		super();
		// Preset so data stays non-null when a response carries no "data" key.
		data = new MyTimeGetBannersData();
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		// Skips the "data" entry if a caller has set data to null.
		if(data != null){
			json.put("data", data.toJson());
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {

		super.fromJson(json);

		if (json.has("data")) {
			data = (MyTimeGetBannersData) JsonBeanHelper.parseObject(json, "data", MyTimeGetBannersData.class);
		}

	}

}
