/*
 * Response wrapper holding one MyTimeMedicalBookData summary under "data". toJson and fromJson
 * call Data's versions before touching the body.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeMedicalBook extends Data {

	private static final long			serialVersionUID	= 1L;

	public MyTimeMedicalBookData	data;

	public MyTimeMedicalBook() {

		super();
		// The preset body keeps data non-null when the response omits "data".
		data = new MyTimeMedicalBookData();
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		// Skips the entry when a caller has set data to null.
		if (data != null) {
			json.put("data", data.toJson());
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {

		super.fromJson(json);

		if (json.has("data")) {
			data = (MyTimeMedicalBookData) JsonBeanHelper.parseObject(json, "data", MyTimeMedicalBookData.class);
		}

	}

}
