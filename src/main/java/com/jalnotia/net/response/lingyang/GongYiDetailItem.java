/*
 * Copies one flat JSON object into public fields, each read from the key of the same name: twenty
 * ints, two longs and thirteen strings. Every read is guarded by has(), so a missing key leaves
 * its field at its current value, which on a fresh instance is 0 or null. Calling fromJson again
 * on the same instance therefore merges, keeping earlier values for keys the new input lacks.
 */
package com.jalnotia.net.response.lingyang;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class GongYiDetailItem implements JsonParseable {
	private static final long serialVersionUID = 1L;

	public int woid;
	public int picid;
	public int sex;
	public int raceid;
	public int familyid;
	public int provid;
	public int cityid;
	public int areaid;
	public int tixing;
	public int yimiao;
	public int jueyu;
	public int huifang;
	public int tongcheng;
	public int status;
	public int height;
	public int width;
	public int ptype;
	public int agemonth;
	public int agedays;
	public int picstatus;
	
	/**
	 * Read with getLong rather than getInt, so a value past the int range, such as 3000000000,
	 * fits without narrowing.
	 */
	public long birthday;
	public long ctime;
	
	public String name;
	public String address;
	public String contact;
	public String info;
	public String path;
	public String smallpath;
	public String itemtype;
	public String itemurl;
	public String racename;
	public String familyname;
	public String cityname;
	/**
	 * lat and lng stay as the strings getString returns; nothing here turns them into numbers.
	 */
	public String lat;
	public String lng;

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject jsonObject) throws JSONException {
		// Example: {"woid":7} on a fresh instance sets woid to 7 and leaves every other int 0,
		// both longs 0 and every string null.
		if (jsonObject.has("woid")) {
			woid = jsonObject.getInt("woid");
		}
		if (jsonObject.has("picid")) {
			picid = jsonObject.getInt("picid");
		}
		if (jsonObject.has("sex")) {
			sex = jsonObject.getInt("sex");
		}
		if (jsonObject.has("raceid")) {
			raceid = jsonObject.getInt("raceid");
		}
		if (jsonObject.has("familyid")) {
			familyid = jsonObject.getInt("familyid");
		}
		if (jsonObject.has("provid")) {
			provid = jsonObject.getInt("provid");
		}
		if (jsonObject.has("cityid")) {
			cityid = jsonObject.getInt("cityid");
		}
		if (jsonObject.has("areaid")) {
			areaid = jsonObject.getInt("areaid");
		}
		if (jsonObject.has("tixing")) {
			tixing = jsonObject.getInt("tixing");
		}
		if (jsonObject.has("yimiao")) {
			yimiao = jsonObject.getInt("yimiao");
		}
		if (jsonObject.has("jueyu")) {
			jueyu = jsonObject.getInt("jueyu");
		}
		if (jsonObject.has("huifang")) {
			huifang = jsonObject.getInt("huifang");
		}
		if (jsonObject.has("tongcheng")) {
			tongcheng = jsonObject.getInt("tongcheng");
		}
		if (jsonObject.has("status")) {
			status = jsonObject.getInt("status");
		}
		if (jsonObject.has("height")) {
			height = jsonObject.getInt("height");
		}
		if (jsonObject.has("width")) {
			width = jsonObject.getInt("width");
		}
		if (jsonObject.has("ptype")) {
			ptype = jsonObject.getInt("ptype");
		}
        if (jsonObject.has("agemonth")) {
            agemonth = jsonObject.getInt("agemonth");
        }
        if (jsonObject.has("agedays")) {
            agedays = jsonObject.getInt("agedays");
        }
        if (jsonObject.has("picstatus")) {
            picstatus = jsonObject.getInt("picstatus");
        }
        
		if (jsonObject.has("name")) {
			name = jsonObject.getString("name");
		}
		if (jsonObject.has("address")) {
			address = jsonObject.getString("address");
		}
		if (jsonObject.has("contact")) {
			contact = jsonObject.getString("contact");
		}
		if (jsonObject.has("info")) {
			info = jsonObject.getString("info");
		}
		if (jsonObject.has("path")) {
			path = jsonObject.getString("path");
		}
		if (jsonObject.has("smallpath")) {
			smallpath = jsonObject.getString("smallpath");
		}
		if (jsonObject.has("itemtype")) {
			itemtype = jsonObject.getString("itemtype");
		}
		if (jsonObject.has("itemurl")) {
			itemurl = jsonObject.getString("itemurl");
		}
		if (jsonObject.has("racename")) {
			racename = jsonObject.getString("racename");
		}
		if (jsonObject.has("familyname")) {
			familyname = jsonObject.getString("familyname");
		}
		if (jsonObject.has("cityname")) {
			cityname = jsonObject.getString("cityname");
		}
		// birthday and ctime come after the strings rather than beside the other numbers; this
		// order decides which fields are already set when an exception stops the parse.
		if (jsonObject.has("birthday")) {
			birthday = jsonObject.getLong("birthday");
		}
		if (jsonObject.has("ctime")) {
			ctime = jsonObject.getLong("ctime");
		}
		if (jsonObject.has("lat")) {
			lat = jsonObject.getString("lat");
		}
		if (jsonObject.has("lng")) {
			lng = jsonObject.getString("lng");
		}
	}
}
