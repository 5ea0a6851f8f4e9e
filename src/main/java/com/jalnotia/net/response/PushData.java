/*
 * Maps a push message between JSON with short keys and named fields: mct, sct, tcn, ccn, ten, cen,
 * url, iid and mid, plus a nested PushDataData under dat. fromJsonString takes raw text, parses it
 * and hands the object to fromJson, which assigns only keys that are present.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnotia.utils.net.JsonBeanHelper;

public class PushData implements JsonParseable {
	private static final long serialVersionUID = 1L;

	public int mid;
	public String mainCate;
	public String subCate;
	public String title_cn;
	public String content_cn;
	public String title_en;
	public String content_en;
	public String url;
	public PushDataData dat;
	public String itemId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (null != mainCate) {
			json.put("mct", mainCate);
		}
		if (null != subCate) {
			json.put("sct", subCate);
		}
		if (null != title_cn) {
			json.put("tcn", title_cn);
		}
		if (null != content_cn) {
			json.put("ccn", content_cn);
		}
		if (null != title_en) {
			json.put("ten", title_en);
		}
		if (null != content_en) {
			json.put("cen", content_en);
		}
		if (null != url) {
			json.put("url", url);
		}
		if (null != dat) {
			json.put("dat", dat.toJson());
		}
		json.put("mid", mid);
		// itemId is put without a null check; org.json's put removes the key when the value is
		// null, so iid is simply absent then.
		json.put("iid", itemId);
		return json;
	}

	public final void fromJsonString(String pushJson) throws IllegalAccessException,
			InstantiationException, JSONException {
		// Null or empty text is ignored and leaves the fields unchanged; malformed text makes the
		// JSONObject constructor throw JSONException.
		if (null != pushJson && pushJson.length() != 0) {
			fromJson(new JSONObject(pushJson));
		}
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (json.has("mid")) {
			mid = json.getInt("mid");
		}
		if (json.has("mct")) {
			mainCate = json.getString("mct");
		}
		if (json.has("sct")) {
			subCate = json.getString("sct");
		}
		if (json.has("tcn")) {
			title_cn = json.getString("tcn");
		}
		if (json.has("ccn")) {
			content_cn = json.getString("ccn");
		}
		if (json.has("ten")) {
			title_en = json.getString("ten");
		}
		if (json.has("cen")) {
			content_en = json.getString("cen");
		}
		if (json.has("url")) {
			url = json.getString("url");
		}
		if (json.has("iid")) {
			itemId = json.getString("iid");
		}
		if (json.has("dat")) {
			// The nested object is built by JsonBeanHelper and cast, so dat is replaced only when
			// the key exists.
			dat = (PushDataData) JsonBeanHelper.parseObject(json, "dat", PushDataData.class);
		}
	}

}
