/*
 * One comment or reply, the item type of CommentListData, with ids, text, a time, and names and
 * icon URLs for both the commenter and the original poster, converted to and from JSON by toJson
 * and fromJson.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentInfo1 implements JsonParseable {

	private static final long serialVersionUID = 1L;

	// 元评论Id
	public int id;

	// 回复评论Id
	public int pcmid;

	/**
	 * 评论内容
	 */
	public String content;
	
	// 回复级别 1-文章评论 2-评论回复
	public int cwoid;
	
	//评论用户id
	public int woid;
	
	//原始回复用户id
	public int oriWoId;

	// 文章id
	public int picid;

	/**
	 * Kept as the raw string from JSON; no date parsing happens here.
	 */
	public String createtime;

	public String oriNickName;

	public String oriWoIconUrl;
	
	/**
	 * Stored under the JSON key nickName rather than woName, in both toJson and fromJson.
	 */
	public String woName;
	
	public String woIconUrl;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		if(createtime != null)
			json.put("createtime", createtime);
		if(woName != null)
			json.put("nickName", woName);
		if(woIconUrl != null)
			json.put("woIconUrl", woIconUrl);
		if(oriNickName != null)
			json.put("oriNickName", oriNickName);
		if(oriWoIconUrl != null)
			json.put("oriWoIconUrl", oriWoIconUrl);
		// The int ids are always written, so unset ones appear as 0.
		json.put("id", id);
		json.put("oriWoId", oriWoId);
		json.put("pcmid", pcmid);
		json.put("content", content);
		json.put("cwoid", cwoid);
		json.put("woid", woid);
		json.put("picid", picid);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// Each key is optional, and a missing key leaves its field's current value; json itself
		// must be non-null.
		if(json.has("id"))
			id = json.getInt("id");
		if(json.has("pcmid"))
			pcmid = json.getInt("pcmid");
		if(json.has("content"))
			content = json.getString("content");
		if(json.has("cwoid"))
			cwoid = json.getInt("cwoid");
		if(json.has("woid"))
			woid = json.getInt("woid");
		if(json.has("oriWoId"))
			oriWoId = json.getInt("oriWoId");
		if(json.has("picid"))
			picid = json.getInt("picid");
		if(json.has("createtime"))
			createtime = json.getString("createtime");
		if(json.has("oriNickName"))
			oriNickName = json.getString("oriNickName");
		if(json.has("oriWoIconUrl"))
			oriWoIconUrl = json.getString("oriWoIconUrl");
		if(json.has("nickName"))
			woName = json.getString("nickName");
		if(json.has("woIconUrl"))
			woIconUrl = json.getString("woIconUrl");

	}
}
