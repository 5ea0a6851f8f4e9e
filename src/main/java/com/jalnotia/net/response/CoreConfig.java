/*
 * Currency config response: Data's JSON plus a CurrentCoreData under the key data, converted
 * through its toJson and JsonBeanHelper.fromJsonBean.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreConfig extends Data {
	/**
	 * 货币配置查询
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Starts null, so toJson omits data until the field is set or parsed from a present data key.
	 */
	public CurrentCoreData data;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if(data != null)
			json.put("data", data.toJson());

		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		if(json.has("data"))
			data = (CurrentCoreData) JsonBeanHelper.fromJsonBean(json, "data", CurrentCoreData.class);
	}

}
