/*
 * Holds a user's profile and account fields and converts them to and from org.json; the same JSON
 * text is also its Java serialized form. writeObject stores only the string from toJson, and
 * readObject parses it back through fromJson, so any field that toJson leaves out does not survive
 * serialization. The uuid field travels under the "token" key in both directions. fromJson reads
 * each key only when present and ignores a null object.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements JsonParseable {
	/**
	 * toJson always writes these four ints, and fromJson reads them back only when present, so
	 * they default to 0 when missing.
	 */
	public int binddogtag;
	public int growthvalue;
	public int level;
	public int score;
    private static final long serialVersionUID = 6799476294803123382L;

    public int id;
    public int familyId;
    public int hasProfile;

    public long createTime;
    public int sex;
    public int wtype;
    public int age;
    public int raceId;
    public String name;
    public String woName;
    public String email;
    public String icon;
    public String bigIcon;
    public String phone;
    public String password;
    public String birthday;
    /**
     * The "" initializers on invicode and cityname run in the constructor, and rebuilding an
     * instance through readObject skips that constructor. After deserialization these two fields
     * therefore hold only what the JSON supplied, or null if it supplied nothing.
     */
    public String invicode = "";
    public String uuid;
    public String loginTime;
    public String sign;
    public String woCoverPic;
    public long woCreateTime;
    public String cityname = "";

    /**
     * Reads exactly the one string that writeObject wrote and rebuilds every field from it. No
     * default field data is read, because writeObject never writes any.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, JSONException {
        String json = (String) in.readObject();
        JSONObject jo = new JSONObject(json);
        this.fromJson(jo);
    }

    /**
     * Writes the whole state as a single JSON string. fromJson reads wtype, age, password and
     * invicode but toJson leaves them out, so after a serialization round trip they come back as 0
     * or null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException, JSONException {
        String json = this.toJson().toString();
        out.writeObject(json);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (email != null) {
            json.put("email", email);
        }
        if (cityname != null) {
            json.put("cityname", cityname);
        }

        // Numeric fields are always written, even when they are 0, so a reader cannot tell a
        // missing value from a zero.
        json.put("raceId", raceId);
        json.put("hasProfile", hasProfile);
        json.put("familyId", familyId);
        if (birthday != null) {
            json.put("birthday", birthday);
        }
        json.put("woCreateTime", woCreateTime);
        json.put("createTime", createTime);

        if (bigIcon != null) {
            json.put("bigIcon", bigIcon);
        }
        if (woCoverPic != null) {
            json.put("woCoverPic", woCoverPic);
        }
        if (phone != null) {
            json.put("phone", phone);
        }
        if (name != null) {
            json.put("name", name);
        }
        if (woName != null) {
            json.put("woName", woName);
        }
        if (icon != null) {
            json.put("icon", icon);
        }
        json.put("id", id);
        json.put("sex", sex);
        if (uuid != null) {
            // Written under "token", the key that fromJson reads into uuid.
            json.put("token", uuid);
        }
        if (loginTime != null) {
            json.put("loginTime", loginTime);
        }
        if (sign != null) {
            json.put("sign", sign);
        }
        json.put("binddogtag", binddogtag);
		json.put("growthvalue", growthvalue);
		json.put("level", level);
		json.put("score", score);
		return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        // A null object is ignored, and every field stays unchanged.
        if (null != json) {

            if (json.has("wtype"))
                wtype = json.getInt("wtype");

            if (json.has("hasProfile"))
                hasProfile = json.getInt("hasProfile");

            if (json.has("age"))
                age = json.getInt("age");
            if (json.has("raceId"))
                raceId = json.getInt("raceId");
            if (json.has("familyId"))
                familyId = json.getInt("familyId");

            if (json.has("password"))
                password = json.getString("password");
            if (json.has("invicode"))
                invicode = json.getString("invicode");

            if (json.has("woCreateTime"))
                woCreateTime = json.getLong("woCreateTime");
            if (json.has("createTime"))
                createTime = json.getLong("createTime");

            if (json.has("birthday"))
                birthday = json.getString("birthday");

            if (json.has("id"))
                id = json.getInt("id");
            if (json.has("icon"))
                icon = json.getString("icon");
            if (json.has("name"))
                name = json.getString("name");
            if (json.has("woName"))
                woName = json.getString("woName");
            if (json.has("token"))
                uuid = json.getString("token");
            if (json.has("loginTime"))
                loginTime = json.getString("loginTime");
            if (json.has("sex"))
                sex = json.getInt("sex");
            if (json.has("phone"))
                phone = json.getString("phone");
            if (json.has("email"))
                email = json.getString("email");
            if (json.has("bigIcon"))
                bigIcon = json.getString("bigIcon");

            if (json.has("woCoverPic"))
                woCoverPic = json.getString("woCoverPic");

            if (json.has("sign"))
                sign = json.getString("sign");

            if (json.has("cityname")) {
                cityname = json.getString("cityname");
            }

    		if (json.has("binddogtag")) {
			binddogtag = json.getInt("binddogtag");
		}
		if (json.has("growthvalue")) {
			growthvalue = json.getInt("growthvalue");
		}
		if (json.has("level")) {
			level = json.getInt("level");
		}
		if (json.has("score")) {
			score = json.getInt("score");
		}
        }
	}

}
