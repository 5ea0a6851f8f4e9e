/*
 * Reads per-category unread message counts on top of the Data fields and derives a combined total
 * from three of them.
 */
package com.jalnotia.net.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取站内消息总数
 * 
 */
public class GetMsgCount extends Data {

	private static final long serialVersionUID = -8715595150239761502L;

	/**
	 * Not read from JSON: fromJson always recomputes it, though toJson writes it out under its own
	 * key.
	 */
	public int unReadMsgCount;

	/**
	 * Read and written like the other counters, but not part of unReadMsgCount.
	 */
	public int grupNewsNum;

	public int unreadNmlMsgNum;

	public int unreadCmtMsgNum;

	public int unreadSysMsgNum;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("unReadMsgCount", unReadMsgCount);
		json.put("grupNewsNum", grupNewsNum);
		json.put("unreadNmlMsgNum", unreadNmlMsgNum);
		json.put("unreadCmtMsgNum", unreadCmtMsgNum);
		json.put("unreadSysMsgNum", unreadSysMsgNum);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("grupNewsNum")) {
			grupNewsNum = json.getInt("grupNewsNum");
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
		// Runs after the guarded reads, so an absent key contributes the field's previous value (0
		// on a fresh object). For example, normal 2, comment 3 and system 1 give 6, while
		// grupNewsNum is left out.
		unReadMsgCount = unreadNmlMsgNum + unreadCmtMsgNum + unreadSysMsgNum;
	}
}
