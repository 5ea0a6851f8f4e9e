/*
 * Extends the inherited paging JSON with comment-search filters: tId is always sent, while id,
 * token, order, starNum and onlyFriend are sent only when set. fromJson lets the superclass read
 * its keys first, then reads back each of these keys that is present.
 */
package com.jalnotia.net.params.mall;

import com.jalnotia.net.params.lingyang.ParamPageOffset;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamMallSearchComment extends ParamPageOffset {
	private static final long serialVersionUID = 1L;
	public int id;
	public int tId;
	public String token;
	public String order;
	public int starNum;
	public int onlyFriend;


	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject objs = super.toJson();
		// An id of 0 or less is left out, unlike tId, which is written even when 0.
		if (id > 0) {
			objs.put("id", id);
		}
		
		objs.put("tId", tId);
		if (token != null) {
			objs.put("token", token);
		}
		if (order != null) {
			objs.put("order", order);
		}
		// starNum and onlyFriend follow the same rule: only positive values are written, and 0 or
		// a negative leaves the key out.
		if (starNum > 0) {
			objs.put("starNum", starNum);
		}
		if (onlyFriend > 0) {
			objs.put("onlyFriend", onlyFriend);
		}
		return objs;
	}

	@Override
	public final void fromJson(JSONObject jobj) throws JSONException {
		super.fromJson(jobj);
		if (jobj.has("id")) {
			id = jobj.getInt("id");
		}
		if (jobj.has("token")) {
			token = jobj.getString("token");
		}
		if (jobj.has("tId")) {
			tId = jobj.getInt("tId");
		}
		if (jobj.has("order")) {
			order = jobj.getString("order");
		}
		if (jobj.has("starNum")) {
			starNum = jobj.getInt("starNum");
		}
		if (jobj.has("onlyFriend")) {
			onlyFriend = jobj.getInt("onlyFriend");
		}
	}


}
