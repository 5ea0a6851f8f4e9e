/*
 * Carries a page of MsgInfo messages under "messageList", together with a total and three unread
 * counters, after the Data fields. Unlike the message-count response, it derives no combined
 * unread total.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户消息列表
 * 
 */
public class GetMsgList extends Data {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty rather than null, so toJson writes an empty "messageList" array for an object
	 * that never saw that key.
	 */
	public ArrayList<MsgInfo> messageList = new ArrayList<MsgInfo>();

	public int totalNum;

	public int unreadNmlMsgNum;

	public int unreadCmtMsgNum;

	public int unreadSysMsgNum;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (messageList != null) {
			json.put("messageList", JsonBeanHelper.toJsonArray(messageList));
		}
		// The four counters are written unconditionally; each is 0 when fromJson did not find its
		// key on a fresh object.
		json.put("totalNum", totalNum);
		json.put("unreadNmlMsgNum", unreadNmlMsgNum);
		json.put("unreadCmtMsgNum", unreadCmtMsgNum);
		json.put("unreadSysMsgNum", unreadSysMsgNum);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		// Each key is checked with has, so a partial payload overwrites only the fields it
		// contains.
		if (json.has("messageList")) {
			messageList = JsonBeanHelper.parseList(json, "messageList", MsgInfo.class);
		}

		if (json.has("totalNum")) {
			totalNum = json.getInt("totalNum");
		}

		if (json.has("unreadNmlMsgNum")) {
			unreadNmlMsgNum = json.getInt("unreadNmlMsgNum");
		}

		if (json.has("unreadCmtMsgNum")) {
			unreadCmtMsgNum = json.getInt("unreadCmtMsgNum");
		}

		if (json.has("unreadSysMsgNum")) {
			unreadSysMsgNum = json.getInt("unreadSysMsgNum");
		}
	}

}
