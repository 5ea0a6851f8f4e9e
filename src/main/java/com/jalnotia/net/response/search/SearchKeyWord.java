/*
 * Wraps a keyword search response: the base Data fields are parsed first, then a "data" object, if
 * present, replaces the default empty SearchKeyWordData.
 */
package com.jalnotia.net.response.search;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchKeyWord extends Data {
	public SearchKeyWord() {
		super();
	}
	private static final long serialVersionUID = 1L;
	public SearchKeyWordData data = new SearchKeyWordData();

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		// Without this key the empty default instance stays, so data is never null after parsing.
		if(json.has("data")){
			data = (SearchKeyWordData) JsonBeanHelper.parseObject(json,"data" ,SearchKeyWordData.class);
		}
	}
}
