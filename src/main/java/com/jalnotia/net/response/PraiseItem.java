/*
 * Holds one entry of a praise list and maps it to and from JSON under keys that match the field
 * names. fromJson assigns only keys present in the input; toJson writes the three strings when
 * non-null and always writes the four ints.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category 赞的列表项目
 */
public class PraiseItem implements JsonParseable {
	private static final long serialVersionUID = 1L;

	/** 赞ID */
	public int id;
	/** 赞类型 */
	public int praiseType;
	/** 赞用号ID */
	public int woId;
	/** 赞图片ID */
	public int picId;
	/** 赞用户昵称 */
	public String woName;
	/** 赞用户头像 */
	public String woIcon;
	/** 创建时间 */
	public String createtime;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (null != woName) {
			json.put("woName", woName);
		}
		if (null != woIcon) {
			json.put("woIcon", woIcon);
		}
		if (null != createtime) {
			json.put("createtime", createtime);
		}
		// The ints have no null state, so a missing id or woId is sent as 0.
		json.put("id", id);
		json.put("praiseType", praiseType);
		json.put("woId", woId);
		json.put("picId", picId);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// Absent keys leave the current value, so parse into a fresh instance to avoid stale data.
		if (json.has("id")) {
			id = json.getInt("id");
		}
		if (json.has("praiseType")) {
			praiseType = json.getInt("praiseType");
		}
		if (json.has("woId")) {
			woId = json.getInt("woId");
		}
		if (json.has("picId")) {
			picId = json.getInt("picId");
		}
		if (json.has("woName")) {
			woName = json.getString("woName");
		}
		if (json.has("woIcon")) {
			woIcon = json.getString("woIcon");
		}
		if (json.has("createtime")) {
			createtime = json.getString("createtime");
		}
	}

}
