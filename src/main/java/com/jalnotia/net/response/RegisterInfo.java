/*
 * Holds registration and profile details and maps them to and from JSON under keys matching the
 * field names. Most scalars are boxed so null can mean not received: toJson skips null fields, and
 * fromJson assigns only keys that are present. agemonth is a primitive and is therefore always
 * written, as 0 when never set.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category 注册信息
 * 
 */
public class RegisterInfo implements JsonParseable {
	private static final long serialVersionUID = 1L;

	/** 用户代码 */
	public Integer id;
	/** 月龄 */
	public int agemonth;
	/** 区域 */
	public String cityName = "";
	/** 性别 */
	public Integer sex;
	/** 人种 */
	public Integer raceId;
	/** 族类 */
	public Integer familyId;
	/** 是否有过设置 */
	public Integer hasProfile;
	/** 用号昵称 */
	public String woName;
	/** email */
	public String email;
	/** 手机号码 */
	public String phone;
	/** 用户昵称 */
	public String name;
	/** 生日 */
	public String birthday;
	/** 头像 */
	public String icon;
	/** 大头像 */
	public String bigIcon;
	/** 注册时间 */
	public Long createTime;
	/** 用号创建时间 */
	public Long woCreateTime;

	/**
	 * 转换到json对象
	 */
	@Override
	public final JSONObject toJson() throws JSONException {
		// 创建对象
		JSONObject json = new JSONObject();
		// 设置数据对象
		json.put("agemonth", agemonth);
		// cityName starts as an empty string, so it is written as "" unless explicitly set to
		// null.
		if (null != cityName) {
			json.put("cityName", cityName);
		}
		// Each boxed field is skipped when null, so a fresh instance yields only agemonth as 0 and
		// cityName as "".
		if (null != id) {
			json.put("id", id);
		}
		if (null != sex) {
			json.put("sex", sex);
		}
		if (null != raceId) {
			json.put("raceId", raceId);
		}
		if (null != familyId) {
			json.put("familyId", familyId);
		}
		if (null != hasProfile) {
			json.put("hasProfile", hasProfile);
		}
		if (null != woName) {
			json.put("woName", woName);
		}
		if (null != email) {
			json.put("email", email);
		}
		if (null != phone) {
			json.put("phone", phone);
		}
		if (null != name) {
			json.put("name", name);
		}
		if (null != birthday) {
			json.put("birthday", birthday);
		}
		if (null != icon) {
			json.put("icon", icon);
		}
		if (null != bigIcon) {
			json.put("bigIcon", bigIcon);
		}
		// createTime and woCreateTime are Long values, read back with getLong so values beyond the
		// int range keep their full width.
		if (null != createTime) {
			json.put("createTime", createTime);
		}
		if (null != woCreateTime) {
			json.put("woCreateTime", woCreateTime);
		}
		// 返回json对象
		return json;
	}

	/**
	 * 从json对象读入
	 */
	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// 读取用户信息
		if (json.has("cityName")) {
			// Each assignment happens only for a present key, so parsing a partial object into a
			// used instance mixes old and new values.
			cityName = json.getString("cityName");
		}
		if (json.has("id")) {
			// getInt auto-boxes into the Integer fields; a present but non-numeric value throws
			// JSONException, leaving fields read before it already updated.
			id = json.getInt("id");
		}
		if (json.has("agemonth")) {
			agemonth = json.getInt("agemonth");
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
		if (json.has("hasProfile")) {
			hasProfile = json.getInt("hasProfile");
		}
		if (json.has("woName")) {
			woName = json.getString("woName");
		}
		if (json.has("email")) {
			email = json.getString("email");
		}
		if (json.has("phone")) {
			phone = json.getString("phone");
		}
		if (json.has("name")) {
			name = json.getString("name");
		}
		if (json.has("birthday")) {
			birthday = json.getString("birthday");
		}
		if (json.has("icon")) {
			icon = json.getString("icon");
		}
		if (json.has("bigIcon")) {
			bigIcon = json.getString("bigIcon");
		}
		if (json.has("createTime")) {
			createTime = json.getLong("createTime");
		}
		if (json.has("woCreateTime")) {
			woCreateTime = json.getLong("woCreateTime");
		}

	}

}
