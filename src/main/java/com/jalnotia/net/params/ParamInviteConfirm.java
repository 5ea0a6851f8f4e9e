/*
 * Appends an invitation code to the ParamBaseUTid request fields.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请我的好友 注册时校验邀请码是否通过接口效验实体
 */
public class ParamInviteConfirm extends ParamBaseUTid {

	private static final long serialVersionUID = 1L;

	public String inviCode;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		// A null code leaves the key out entirely.
		if (inviCode != null)
			json.put("inviCode", inviCode);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// The superclass reads its keys first. json must be non-null, because json.has is called
		// on it next.
		super.fromJson(json);
		if (json.has("inviCode"))
			inviCode = json.getString("inviCode");
	}

}
