/*
 * Login request body: createChat is always sent, while woName and password are added only when
 * non-null.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录、接口效验实体
 */
public final class ParamLogin extends AbsParam {

	private static final long serialVersionUID = -165799678098673164L;

	public String woName;
	public String password;
	/**
	 * The default of 1 is sent unless a caller or fromJson replaces it.
	 */
	public int createChat = 1;
	public Integer company;
	public Integer isReturnNoteStar;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("createChat", createChat);
		if (woName != null)
			json.put("woName", woName);
		if (password != null)
			json.put("password", password);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// Only createChat, woName and password are read, and a null json changes nothing.
		if (json != null) {
			if (json.has("createChat"))
				createChat = json.getInt("createChat");
			if (json.has("woName"))
				woName = json.getString("woName");
			if (json.has("password"))
				password = json.getString("password");
		}
	}
}
