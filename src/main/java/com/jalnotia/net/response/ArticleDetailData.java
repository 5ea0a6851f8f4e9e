/*
 * Article payload with counts, strings and a nested author, written whole by toJson and restored
 * key by key by fromJson, and held by ArticleDetail under its data key.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailData implements JsonParseable {
	/**
	 * 文章data
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * id
	 */
	public int id;
	
	/*评论数量*/
	public int commentnum;
	
	/*浏览数*/
	public int viewnum;

	/**
	 * 文章标题,纯文本
	 */
	public String title ="";
	
	/**
	 * 文章图标
	 */
	public String pic ="";
	
	/**
	 * 创建时间
	 */
	public String ctime = "";
	
	/**
	 * 更新时间
	 */
	public String mtime = "";
	
	/**
	 * 文章内容
	 */
	public String content = "";
	
	/**
	 * Starts as an empty RegisterInfo, so toJson emits an author object even before any parse;
	 * fromJson replaces it only when an author key is present.
	 */
	public RegisterInfo author = new RegisterInfo();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("id", id);
		json.put("commentnum", commentnum);
		json.put("viewnum", viewnum);
		// Because the string fields start as empty strings, a fresh instance writes each of these
		// keys with an empty value instead of omitting them.
		json.put("title", title);
		json.put("pic", pic);
		json.put("ctime", ctime);
		json.put("mtime", mtime);
		json.put("content", content);
		if(author != null)
			json.put("author", author.toJson());
		return json;
	}
	
	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		// json must be non-null here, and each absent key leaves its field at the default or
		// previously parsed value.
		if(json.has("id"))
			id = json.getInt("id");
		if(json.has("commentnum"))
			commentnum = json.getInt("commentnum");
		if(json.has("viewnum"))
			viewnum = json.getInt("viewnum");
		if(json.has("title"))
			title = json.getString("title");
		if(json.has("pic"))
			pic = json.getString("pic");
		if(json.has("ctime"))
			ctime = json.getString("ctime");
		if(json.has("mtime"))
			mtime = json.getString("mtime");
		if(json.has("content"))
			content = json.getString("content");
		if(json.has("author"))
			author = (RegisterInfo) JsonBeanHelper.fromJsonBean(json, "author", RegisterInfo.class);
	}
}
