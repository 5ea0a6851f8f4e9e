/*
 * Maps one ranking user to and from JSON under the same keys: id, name, icon, wtype, sex,
 * familyname, agemonth and cityname. The four ints are written unconditionally and the four
 * strings only when non-null. fromJson sets only the keys it finds.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RankingUserInfo of a response: the fields its readers read, under the same JSON names.
 */
public class RankingUserInfo implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
    public String icon;
    public int wtype;
    public int sex;
    public String familyname;
    public int agemonth;
    public String cityname;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Example: an object with id 9 and nothing else set writes
        // {"id":9,"wtype":0,"sex":0,"agemonth":0}.
        json.put("id", id);
        if (name != null) {
            json.put("name", name);
        }
        if (icon != null) {
            json.put("icon", icon);
        }
        // wtype, sex and agemonth are plain ints; a 0 is written the same whether it came from the
        // response or was never set.
        json.put("wtype", wtype);
        json.put("sex", sex);
        if (familyname != null) {
            json.put("familyname", familyname);
        }
        json.put("agemonth", agemonth);
        if (cityname != null) {
            json.put("cityname", cityname);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        // Reads follow field order, so a JSONException at sex leaves id, name, icon and wtype
        // already updated.
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("name")) {
            name = json.getString("name");
        }
        if (json.has("icon")) {
            icon = json.getString("icon");
        }
        if (json.has("wtype")) {
            wtype = json.getInt("wtype");
        }
        if (json.has("sex")) {
            sex = json.getInt("sex");
        }
        if (json.has("familyname")) {
            familyname = json.getString("familyname");
        }
        if (json.has("agemonth")) {
            // agemonth is stored as the int it is given, with no conversion.
            agemonth = json.getInt("agemonth");
        }
        if (json.has("cityname")) {
            cityname = json.getString("cityname");
        }
    }
}
