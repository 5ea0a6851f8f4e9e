/*
 * Wraps a picture search response: the base Data fields are parsed first, then a "data" object, if
 * present, replaces the default empty SearchPicData.
 */
package com.jalnotia.net.response.search;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPic extends Data {
	private static final long serialVersionUID = 1L;

	public SearchPicData data = new SearchPicData();

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		if(json.has("data")){
			data = (SearchPicData) JsonBeanHelper.parseObject(json,"data" ,SearchPicData.class);
		}
	}
}
