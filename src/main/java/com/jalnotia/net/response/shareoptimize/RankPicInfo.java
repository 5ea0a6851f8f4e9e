/*
 * Reads one ranked picture entry from JSON, tolerating two naming schemes for size, id and path.
 * Keys are checked in a fixed order, and when both schemes are present the later key wins. Nested
 * user and event objects are parsed through JsonBeanHelper; toJson produces no JSON for this type.
 */
package com.jalnotia.net.response.shareoptimize;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.net.response.EventInfo;
import com.jalnotia.net.response.UserInfo;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RankPicInfo implements JsonParseable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String path = "";
	public String title = "";
	public int status;
	public String createTime;
	public int viewnum;
	public String suffix = "";
	public String info = "";
	public int woId;
	public String itemtype = "";
	public UserInfo user;
	public int rank;
	/**
	 * Width and height default to 1, not 0, so a missing size still gives a non-zero value.
	 */
	public int width = 1;
	public int height = 1;
	public int raceId;
	public int familyId;

	/**
	 * rankday is read with getLong, so a value beyond the int range is still kept.
	 */
	public long rankday;
	public int mengtimes;
	public int lovetimes;
	public int dashingcount;
	public String woname;
	public EventInfo event;

	public String picPath;

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		if(json.has("event")){
			event = (EventInfo) JsonBeanHelper.parseObject(json, "event", EventInfo.class);
		}
		if(json.has("user"))
			user = (UserInfo) JsonBeanHelper.parseObject(json, "user", UserInfo.class);
		if(json.has("dashingcount"))
			dashingcount = json.getInt("dashingcount");
		if(json.has("mengtimes"))
			mengtimes = json.getInt("mengtimes");
		if(json.has("lovetimes"))
			lovetimes = json.getInt("lovetimes");
		if(json.has("rank"))
			rank = json.getInt("rank");
		if(json.has("raceId"))
			raceId = json.getInt("raceId");
		if(json.has("familyId"))
			familyId = json.getInt("familyId");
		if(json.has("rankday"))
			rankday = json.getLong("rankday");
		if(json.has("id"))
			id = json.getInt("id");
		if(json.has("status"))
			status = json.getInt("status");
		if(json.has("viewnum"))
			viewnum = json.getInt("viewnum");
		if(json.has("woId"))
			woId = json.getInt("woId");
		if(json.has("title"))
			title = json.getString("title");
		// Fills path from "smallpath"; a later "smallPicPath" key overwrites it.
		if(json.has("smallpath"))
			path = json.getString("smallpath");
		if(json.has("suffix"))
			suffix = json.getString("suffix");
		if(json.has("info"))
			info = json.getString("info");
		if(json.has("itemtype"))
			itemtype = json.getString("itemtype");
		if(json.has("woname")){
			woname = json.getString("woname");
		}
		if(json.has("height")){
			height = json.getInt("height");
		}
		if(json.has("width")){
			width = json.getInt("width");
		}
		// Checked after "width", so it wins: with width 300 and starPicWidth 600 the result is
		// 600; starPicHeight does the same for height.
		if(json.has("starPicWidth")){
			width = json.getInt("starPicWidth");
		}
		if(json.has("starPicHeight")){
			height = json.getInt("starPicHeight");
		}
		// Overrides any "id" read earlier, for entries that name the picture by picId.
		if(json.has("picId")){
			id = json.getInt("picId");
		}
		// picPath is a separate field from path and stays null when the key is absent.
		if(json.has("picPath")){
			picPath = json.getString("picPath");
		}
		if(json.has("smallPicPath")){
			path = json.getString("smallPicPath");
		}
		if(json.has("createTime")){
			createTime = json.getString("createTime");
		}

	}

}
