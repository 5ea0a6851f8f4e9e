/*
 * Praise request layered over ParamPicId. The JSON holds the ParamUserId, paging and picId keys,
 * then praiseType, pWoId, an optional token and tId.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页点赞接口效验
 */
public class ParamPraisePic extends ParamPicId {

	private static final long serialVersionUID = -2752347702724632935L;
	public int praiseType;
	// 点赞帖子的woId
	public int pWoId;
	/**
	 * Serialized under the key token, not uuid. It is left out when null.
	 */
	public String uuid;
	public int tId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("praiseType", praiseType);
		json.put("pWoId", pWoId);
		if (uuid != null)
			json.put("token", uuid);
		json.put("tId", tId);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// The whole chain of superclasses reads its keys first, so json must be non-null before
		// these lookups.
		super.fromJson(json);
		if (json.has("praiseType"))
			praiseType = json.getInt("praiseType");
		if (json.has("pWoId"))
			pWoId = json.getInt("pWoId");
		if (json.has("token"))
			uuid = json.getString("token");
		if (json.has("tId"))
			tId = json.getInt("tId");
	}

}
