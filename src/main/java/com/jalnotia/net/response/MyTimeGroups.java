/*
 * Response wrapper whose "data" is a JSON array parsed into a list of MyTimeGroupsData. fromJson
 * reads Data's fields first, then the list.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeGroups extends Data {

	private static final long serialVersionUID = 1L;

	public ArrayList<MyTimeGroupsData>	data;

	public MyTimeGroups() {
		data = new ArrayList();
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		// Only Data's fields are written; the group list is not serialized.
		JSONObject json = super.toJson();
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {

		super.fromJson(json);

		if (json.has("data")) {
			this.data = JsonBeanHelper.parseList(json, "data", MyTimeGroupsData.class);
		}

	}

}
