/*
 * Response wrapper that adds one MyTimeDetailData body, under the "data" key, to the fields Data
 * handles. Both toJson and fromJson let Data do its part first, then handle the body.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeDetail extends Data {

	private static final long serialVersionUID = 1L;
	
	public MyTimeDetailData data;
	
	public MyTimeDetail() {
		super();
		// Preset so data is not null when a response has no "data" key.
		data = new MyTimeDetailData();
	}
	
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if(data != null){
			json.put("data", data.toJson());
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {

		super.fromJson(json);
		
		if (json.has("data")) {
			data = (MyTimeDetailData) JsonBeanHelper.parseObject(json, "data", MyTimeDetailData.class);
		}
		
	}
	
}
