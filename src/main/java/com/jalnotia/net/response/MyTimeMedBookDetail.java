/*
 * Response wrapper holding one MyTimeMedBookDetailData body under "data". Both directions run
 * Data's version first, then handle the body.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeMedBookDetail extends Data {

	private static final long			serialVersionUID	= 1L;

	public MyTimeMedBookDetailData	data;

	public MyTimeMedBookDetail() {

		super();
		// Preset so data is non-null when "data" is missing.
		data = new MyTimeMedBookDetailData();
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (data != null) {
			json.put("data", data.toJson());
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {

		super.fromJson(json);

		// A present "data" key replaces the preset body rather than filling it.
		if (json.has("data")) {
			data = (MyTimeMedBookDetailData) JsonBeanHelper.parseObject(json, "data",
					MyTimeMedBookDetailData.class);
		}

	}

}
