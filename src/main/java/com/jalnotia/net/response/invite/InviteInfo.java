/*
 * Parses a JSON object in two steps: the inherited fields through the base fromJson, then the
 * nested "data" object into an InviteInfoData.
 */
package com.jalnotia.net.response.invite;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteInfo extends Data {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts non-null, so input without a "data" key leaves an empty object with zero counts and a
	 * null code.
	 */
	public InviteInfoData data = new InviteInfoData();

	@Override
	public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		super.fromJson(jsonObject);
		if (jsonObject.has("data")) {
			data = (InviteInfoData) JsonBeanHelper.parseBean(jsonObject,
					"data", InviteInfoData.class);
		}
	}

}
