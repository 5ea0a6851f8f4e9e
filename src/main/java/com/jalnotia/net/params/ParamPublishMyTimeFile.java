/*
 * Request for publishing a media item into a category. ecode, cateId, realtime, tId and the
 * dimensions are always sent, and the text and url fields only when non-null. The class and its
 * methods are final, so this exact set of keys cannot be extended.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传多媒体接口 效验实体
 */
public class ParamPublishMyTimeFile extends AbsParam {

	private static final long serialVersionUID = 1L;

	public int cateId;
	/**
	 * Stored as a long and read with getLong, so values beyond the int range survive a round trip.
	 */
	public long realtime;
	public int height;
	public int width;
	public String title;
	public String info;
	public String suffix;
	public String itemurl;
	public String itemtype;
	public String token;
	public int tId;
	public int ecode;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("ecode", ecode);
		json.put("cateId", cateId);
		json.put("realtime", realtime);
		json.put("tId", tId);
		json.put("height", height);
		json.put("width", width);
		// token, like the other strings below it, is left out when null instead of being sent as
		// an empty value.
		if (token != null)
			json.put("token", token);
		if (title != null)
			json.put("title", title);
		if (info != null)
			json.put("info", info);
		if (suffix != null)
			json.put("suffix", suffix);
		if (itemtype != null)
			json.put("itemtype", itemtype);
		if (itemurl != null)
			json.put("itemurl", itemurl);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			// ecode is read like the rest. A null json leaves every field untouched, and an absent
			// key keeps its previous value.
			if (json.has("ecode"))
				ecode = json.getInt("ecode");
			if (json.has("cateId"))
				cateId = json.getInt("cateId");
			// getLong accepts a number or a numeric string. Anything else throws JSONException and
			// stops the remaining reads.
			if (json.has("realtime"))
				realtime = json.getLong("realtime");
			if (json.has("height"))
				height = json.getInt("height");
			if (json.has("width"))
				width = json.getInt("width");
			if (json.has("title"))
				title = json.getString("title");
			if (json.has("info"))
				info = json.getString("info");
			if (json.has("suffix"))
				suffix = json.getString("suffix");
			if (json.has("itemtype"))
				itemtype = json.getString("itemtype");
			if (json.has("itemurl"))
				itemurl = json.getString("itemurl");
			if (json.has("token"))
				token = json.getString("token");
			if (json.has("tId"))
				tId = json.getInt("tId");
		}
	}

}
