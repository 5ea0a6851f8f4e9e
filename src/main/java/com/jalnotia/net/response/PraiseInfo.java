/*
 * Holds one praise record and converts it to and from JSON through the toJson and fromJson pair.
 * fromJson copies only keys present in the input, so a reused instance keeps earlier values for
 * any missing key. toJson writes a narrower set of keys than fromJson reads. The praise type
 * travels under the lowercase key praisetype in both directions.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category 用号赞信息
 */
public class PraiseInfo implements JsonParseable {
	private static final long serialVersionUID = 1L;

	/** 序号 */
	public int id;
	/** 用号是否关注 */
	public int isMyFriend;
	/** 用号昵称 */
	public String woName;
	/** 性别 */
	public int sex;
	/** 用号人种 */
	public int raceId;
	/** 族类ID */
	public int familyId;
	/** 用号类型 */
	public int wtype;
	/** 城市 */
	public String cityName = "";
	/** 赞类型 */
	public int praiseType;
	/** 当前赞的用号ID */
	public int pwoid;
	/** 赞的图片ID */
	public int picid;
	/** 赞的用号ID */
	public int woid;
	/** 赞的用号月龄 */
	public int agemonth;
	/** 赞的用号族类 */
	public String familyName;
	/** 赞创建时间 */
	public String createtime;
	/** 用户昵称 */
	public String nickName;
	/** 用户头像 */
	public String woIconUrl;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// Null strings are left out; cityName starts as an empty string, so it is written as ""
		// unless it has been set to null.
		if (null != cityName) {
			json.put("cityName", cityName);
		}
		if (null != createtime) {
			json.put("createtime", createtime);
		}
		if (null != woName) {
			json.put("woName", woName);
		}
		if (null != nickName) {
			json.put("nickName", nickName);
		}
		if (null != woIconUrl) {
			json.put("woIconUrl", woIconUrl);
		}
		// The ints are always written, as 0 on a fresh object; wtype, sex, raceId, familyId,
		// agemonth and familyName are read by fromJson but not written here.
		json.put("id", id);
		json.put("isMyFriend", isMyFriend);
		// The key is lowercase praisetype, matching fromJson, not the field name praiseType.
		json.put("praisetype", praiseType);
		json.put("pwoid", pwoid);
		json.put("woid", woid);
		json.put("picid", picid);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// Each field is set only when its key is present; getInt throws JSONException on a
		// non-numeric value, and fields assigned before that point keep their new values.
		if (json.has("wtype")) {
			wtype = json.getInt("wtype");
		}
		if (json.has("cityName")) {
			cityName = json.getString("cityName");
		}
		if (json.has("id")) {
			id = json.getInt("id");
		}
		if (json.has("isMyFriend")) {
			isMyFriend = json.getInt("isMyFriend");
		}
		if (json.has("sex")) {
			sex = json.getInt("sex");
		}
		if (json.has("raceId")) {
			raceId = json.getInt("raceId");
		}
		if (json.has("familyId")) {
			familyId = json.getInt("familyId");
		}
		if (json.has("praisetype")) {
			praiseType = json.getInt("praisetype");
		}
		if (json.has("pwoid")) {
			pwoid = json.getInt("pwoid");
		}
		if (json.has("woid")) {
			woid = json.getInt("woid");
		}
		if (json.has("picid")) {
			picid = json.getInt("picid");
		}
		if (json.has("agemonth")) {
			agemonth = json.getInt("agemonth");
		}
		if (json.has("familyName")) {
			familyName = json.getString("familyName");
		}
		if (json.has("createtime")) {
			createtime = json.getString("createtime");
		}
		if (json.has("woName")) {
			woName = json.getString("woName");
		}
		if (json.has("nickName")) {
			nickName = json.getString("nickName");
		}
		if (json.has("woIconUrl")) {
			woIconUrl = json.getString("woIconUrl");
		}
	}

}
