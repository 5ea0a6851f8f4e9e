/*
 * Top-level response that adds a CurrentCore under the data key to the bstatus handled by Data.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentCoreMain extends Data {

	private static final long serialVersionUID = 1L;
	public CurrentCore data = new CurrentCore();

	/**
	 * super.toJson runs first, so bstatus and data end up in the same object.
	 */
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jObject = super.toJson();
		if (null != this.data) {
			jObject.put("data", this.data.toJson());
		}
		return jObject;
	}

	/**
	 * super.fromJson runs first and resets bstatus. data is replaced only when its key exists,
	 * otherwise the earlier CurrentCore stays.
	 */
	@Override
	public final void fromJson(JSONObject jObject)
			throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(jObject);
		if (jObject.has("data")) {
			this.data = (CurrentCore) JsonBeanHelper.parseBean(jObject, "data",
					CurrentCore.class);
		}
	}
}
