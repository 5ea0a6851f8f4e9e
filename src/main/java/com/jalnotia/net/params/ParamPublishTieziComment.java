/*
 * Request for publishing a comment with an attached media item. topicId, pcmId, copyPic, tId and
 * the dimensions are always written; title, token, info, suffix, itemtype and itemurl only when
 * non-null.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamPublishTieziComment extends AbsParam {

	private static final long serialVersionUID = 1L;

	public int topicId;
	public int pcmId;
	public int copyPic;
	public int height;
	public int width;
	public String title;
	public String info;
	public String suffix;
	public String itemurl;
	public String itemtype;
	public String token;
	public int tId;

	@Override
	public final JSONObject toJson() throws JSONException {
		// Builds a fresh object with no inherited keys. A default of 0 in any int field is sent as
		// 0, never omitted.
		JSONObject json = new JSONObject();
		json.put("topicId", topicId);
		json.put("pcmId", pcmId);
		json.put("copyPic", copyPic);
		json.put("tId", tId);
		json.put("height", height);
		json.put("width", width);
		if (title != null)
			json.put("title", title);
		if (token != null)
			json.put("token", token);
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
		// A null json is ignored. Each present key overwrites its field and absent ones keep their
		// value, so a reused instance can mix old and new data.
		if (json != null) {
			if (json.has("topicId"))
				topicId = json.getInt("topicId");
			if (json.has("pcmId"))
				pcmId = json.getInt("pcmId");
			// copyPic is read as an int like the others, so a boolean or text value throws
			// JSONException.
			if (json.has("copyPic"))
				copyPic = json.getInt("copyPic");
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
			// token is read back under the same key it is written with.
			if (json.has("token"))
				token = json.getString("token");
			if (json.has("tId"))
				tId = json.getInt("tId");
		}
	}

}
