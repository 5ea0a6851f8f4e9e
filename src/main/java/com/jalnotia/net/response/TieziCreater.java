/*
 * Maps a flat JSON object of int and string keys onto public fields of the same names and back
 * again. fromJson checks each key with has before reading it, so it accepts a partial object, and
 * toJson builds a new object from the current field values. No field is derived from another, and
 * instances share no state.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建者
 */

public class TieziCreater implements JsonParseable {
	/**
	 * A separate key from isMyFriend; the two are read and written independently and never
	 * reconciled.
	 */
	public int isfriend;
	public String starname;
	/**
	 * Filled only from its own key and never derived from starname.
	 */
	public String starnameShort;

    private static final long serialVersionUID = 1L;

    public String familyname;

    public String icon;

    public int cityid;

    public String provname;

    public String cityname;

    public String name;
    /**
     * wtype, sex and the other int codes are stored as received, with no range check and no
     * meaning given to their values here.
     */
    public int wtype;
    public int sex;
    public int id;
    public int isMyFriend;
    public int score;
    public int provid;
    public int agemonth;





    /**
     * Keys are optional; ints missing from the response stay 0 and strings stay null.
     */
    @Override
    public final void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("wtype")) {
            // getInt throws JSONException when a value is not numeric, which stops the parse
            // partway and leaves the fields set above it in place.
            wtype = jsonObject.getInt("wtype");
        }
        if (jsonObject.has("sex")) {
            sex = jsonObject.getInt("sex");
        }
        if (jsonObject.has("id")) {
            id = jsonObject.getInt("id");
        }
        if (jsonObject.has("isMyFriend")) {
            isMyFriend = jsonObject.getInt("isMyFriend");
        }
        if (jsonObject.has("provid")) {
            provid = jsonObject.getInt("provid");
        }
        if (jsonObject.has("score")) {
            score = jsonObject.getInt("score");
        }
        if (jsonObject.has("cityid")) {
            cityid = jsonObject.getInt("cityid");
        }
        if (jsonObject.has("agemonth")) {
            agemonth = jsonObject.getInt("agemonth");
        }
        if (jsonObject.has("familyname")) {
            familyname = jsonObject.getString("familyname");
        }
        if (jsonObject.has("name")) {
            name = jsonObject.getString("name");
        }
        if (jsonObject.has("icon")) {
            icon = jsonObject.getString("icon");
        }

        if (jsonObject.has("provname")) {
            provname = jsonObject.getString("provname");
        }
        if (jsonObject.has("cityname")) {
            cityname = jsonObject.getString("cityname");
        }



    		if (jsonObject.has("isfriend")) {
			isfriend = jsonObject.getInt("isfriend");
		}
		if (jsonObject.has("starname")) {
			starname = jsonObject.getString("starname");
		}
		if (jsonObject.has("starnameShort")) {
			starnameShort = jsonObject.getString("starnameShort");
		}
	}

    @Override
    public final JSONObject toJson() throws JSONException {
        // The ints are always written, 0 when never set; strings only when non-null. Every
        // field read by fromJson is written, so it survives a round trip through toJson.
        JSONObject jsonObject = new JSONObject();
        // A fresh object on each call, built only from these sixteen fields, so any extra keys in
        // the JSON given to fromJson are not carried into the output.
        jsonObject.put("wtype", wtype);
        jsonObject.put("sex", sex);
        if (familyname != null) {
            jsonObject.put("familyname", familyname);
        }
        jsonObject.put("isMyFriend", isMyFriend);
        jsonObject.put("id", id);
        jsonObject.put("provid", provid);
        jsonObject.put("score", score);
        jsonObject.put("cityid", cityid);
        jsonObject.put("agemonth", agemonth);
        if (name != null) {
            jsonObject.put("name", name);
        }
        if (icon != null) {
            jsonObject.put("icon", icon);
        }
        if (provname != null) {
            jsonObject.put("provname", provname);
        }
        if (cityname != null) {
            jsonObject.put("cityname", cityname);
        }
        jsonObject.put("isfriend", isfriend);
		if (starname != null) {
			jsonObject.put("starname", starname);
		}
		if (starnameShort != null) {
			jsonObject.put("starnameShort", starnameShort);
		}
		return jsonObject;
    }

}
