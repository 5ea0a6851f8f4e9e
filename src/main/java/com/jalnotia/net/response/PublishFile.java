/*
 * Extends the Data response with one PicInfo under the key pic, writing it when set and rebuilding
 * it through JsonBeanHelper when the key is present.
 */
package com.jalnotia.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnotia.utils.net.JsonBeanHelper;

public class PublishFile extends Data {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until fromJson finds a pic key.
	 */
	public PicInfo pic;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (null != pic) {
			json.put("pic", pic.toJson());
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("pic")) {
			pic = (PicInfo) JsonBeanHelper.parseObject(json, "pic", PicInfo.class);
		}
	}

}
