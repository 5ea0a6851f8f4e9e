/*
 * Holds one article summary and converts it to and from a JSON object whose keys match the field
 * names.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class GetArticleItemInfo implements JsonParseable {

	private static final long serialVersionUID = 1L;
	/**
	 * 文章编号
	 */
	public int id;
	/**
	 * 标题
	 */
	public String title = "";
	/**
	 * 文章摘要
	 */
	public String info = "";
	/**
	 * 图片
	 */
	public String pic = "";
	/**
	 * 修改时间
	 */
	public String mtime = "";
	/**
	 * 添加时间
	 */
	public String ctime = "";

	/**
	 * All six keys are written. The strings start empty, so a fresh instance gives empty strings.
	 * A string set to null by a caller drops its key, because org.json's put removes a key when
	 * given null.
	 */
	@Override
	public final JSONObject toJson() throws JSONException {	
		JSONObject jObject = new JSONObject();		
		jObject.put("id", this.id);
		jObject.put("title", this.title);
		jObject.put("info", this.info);
		jObject.put("pic", this.pic);
		jObject.put("mtime", this.mtime);
		jObject.put("ctime", this.ctime);
		return jObject;
	}

	/**
	 * Keys missing from the input keep the defaults, so the text fields stay empty strings rather
	 * than null.
	 */
	@Override
	public final void fromJson(JSONObject jObject) throws JSONException {
		if (jObject.has("id")) {
			this.id = jObject.getInt("id");
		}
		if (jObject.has("title")) {
			this.title = jObject.getString("title");
		}
		if (jObject.has("info")) {
			this.info = jObject.getString("info");
		}
		if (jObject.has("pic")) {
			this.pic = jObject.getString("pic");
		}
		if (jObject.has("mtime")) {
			this.mtime = jObject.getString("mtime");
		}
		if (jObject.has("ctime")) {
			this.ctime = jObject.getString("ctime");
		}
	}
}
