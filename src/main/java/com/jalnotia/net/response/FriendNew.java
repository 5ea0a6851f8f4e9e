/*
 * Represents one item in a friend's feed: who posted it, picture details, an optional nested
 * EventInfo and several int flags. DateFriendNew collects these into lists. Both directions use
 * the field names as JSON keys, except picPath, which travels under smallPath on the way out and
 * on the way back.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendNew implements JsonParseable {

	private static final long serialVersionUID = 1L;
	public int friendId;
	public String friendName;
	public String friendIcon;
	public int picId;
	public String picTitle;
	public String picInfo;
	public String picPath;
	public String strCreateTime;
	public EventInfo event;
	public int alreadyDashing;
	public int alreadyMeng;
	public int alreadyLove;
	/**
	 * Starts as an empty string, so toJson emits itemtype even when no parse has set it.
	 */
	public String itemtype = "";
	public int fwtype;
	
	/**
	 * The five ints are always written. The event is nested through its own toJson, and each
	 * string is added only when non-null.
	 */
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jObject = new JSONObject();
		jObject.put("friendId", this.friendId);
		jObject.put("picId", this.picId);
		jObject.put("alreadyDashing", this.alreadyDashing);
		jObject.put("alreadyMeng", this.alreadyMeng);
		jObject.put("alreadyLove", this.alreadyLove);
		if (this.event != null) {
			jObject.put("event", this.event.toJson());
		}
		if (itemtype != null) {
			jObject.put("itemtype", itemtype);
		}
		if (friendName != null) {
			jObject.put("friendName", friendName);
		}
		if (friendIcon != null) {
			jObject.put("friendIcon", friendIcon);
		}
		if (picTitle != null) {
			jObject.put("picTitle", picTitle);
		}
		if (picInfo != null) {
			jObject.put("picInfo", picInfo);
		}
		// Stored under smallPath, the same key fromJson reads, so the value round-trips.
		if (picPath != null) {
			jObject.put("smallPath", picPath);
		}
		if (strCreateTime != null) {
			jObject.put("strCreateTime", strCreateTime);
		}
		return jObject;
	}

	/**
	 * The nested event is parsed first, via JsonBeanHelper.parseBean with EventInfo.class. If that
	 * throws, none of the flat fields below are updated.
	 */
	@Override
	public final void fromJson(JSONObject jObject)
			throws IllegalAccessException, InstantiationException, JSONException {
		if (jObject.has("event")) {
			this.event = (EventInfo) JsonBeanHelper.parseBean(jObject,
					"event", EventInfo.class);
		}
		if (jObject.has("friendId")) {
			this.friendId = jObject.getInt("friendId");
		}
		if (jObject.has("fwtype")) {
			this.fwtype = jObject.getInt("fwtype");
		}
		if (jObject.has("picId")) {
			this.picId = jObject.getInt("picId");
		}
		if (jObject.has("alreadyDashing")) {
			this.alreadyDashing = jObject.getInt("alreadyDashing");
		}
		if (jObject.has("itemtype")) {
			this.itemtype = jObject.getString("itemtype");
		}
		if (jObject.has("alreadyMeng")) {
			this.alreadyMeng = jObject.getInt("alreadyMeng");
		}
		if (jObject.has("alreadyLove")) {
			this.alreadyLove = jObject.getInt("alreadyLove");
		}
		if (jObject.has("friendName")) {
			this.friendName = jObject.getString("friendName");
		}
		if (jObject.has("friendIcon")) {
			this.friendIcon = jObject.getString("friendIcon");
		}
		if (jObject.has("picTitle")) {
			this.picTitle = jObject.getString("picTitle");
		}
		if (jObject.has("picInfo")) {
			this.picInfo = jObject.getString("picInfo");
		}
		// smallPath maps back to picPath, matching the key used by toJson.
		if (jObject.has("smallPath")) {
			this.picPath = jObject.getString("smallPath");
		}
		if (jObject.has("strCreateTime")) {
			this.strCreateTime = jObject.getString("strCreateTime");
		}
	}
}
