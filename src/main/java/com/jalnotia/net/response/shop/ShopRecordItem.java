/*
 * Bean for one recent exchange shown in the shop list, filled by fromJson from flat keys: four
 * strings, woid and showtime, each set only when its key is present.
 */
package com.jalnotia.net.response.shop;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopRecordItem implements JsonParseable {
	/**
	 * Kept as the raw string from the "showtime" key; no date parsing happens here.
	 */
	public String showtime;
    private static final long serialVersionUID = 1L;

    public String title;// 奖品名称
    public String icon;// 缩略图
    public String userName;// 用户名
    public String userIcon;// 用户头像
    public int woid;

    @Override
    public final JSONObject toJson() {
        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        if (json.has("title"))
            title = json.getString("title");
        if (json.has("icon"))
            icon = json.getString("icon");
        if (json.has("userName"))
            userName = json.getString("userName");
        if (json.has("userIcon"))
            userIcon = json.getString("userIcon");
        if (json.has("woid")) {
            woid = json.getInt("woid");
        }
    		if (json.has("showtime")) {
			showtime = json.getString("showtime");
		}
	}

}
