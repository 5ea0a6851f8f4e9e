/*
 * Holds the list of HomeItem entries under "data" beside the Data fields.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeItemData extends Data {

	private static final long serialVersionUID = 1L;
	public ArrayList<HomeItem> data = new ArrayList();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (data != null) {
			json.put("data", JsonBeanHelper.toJsonArray(data));
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		// Unlike the other responses, this read is not guarded by has, so it runs even when "data"
		// is absent, and the result then depends on JsonBeanHelper.parseList.
		data = JsonBeanHelper.parseList(json, "data", HomeItem.class);
	}

}
