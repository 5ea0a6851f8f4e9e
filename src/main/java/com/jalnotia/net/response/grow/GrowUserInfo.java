/*
 * Holds one user record of ids, names and growth counters, and converts it to and from a
 * JSONObject whose keys match the field names. toJson writes every int field but writes each
 * String only when it is non-null. fromJson sets a field only when its key is present, so keys
 * missing from the input leave the current values in place (0 or null on a new object).
 */
package com.jalnotia.net.response.grow;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GrowUserInfo of a response: the fields its readers read, under the same JSON names.
 */
public class GrowUserInfo implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
    public String icon;
    public int wtype;
    public int level;
    public String leveltitle;
    public int growthvalue;
    public int score;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        if (name != null) {
            json.put("name", name);
        }
        if (icon != null) {
            json.put("icon", icon);
        }
        json.put("wtype", wtype);
        json.put("level", level);
        if (leveltitle != null) {
            json.put("leveltitle", leveltitle);
        }
        json.put("growthvalue", growthvalue);
        json.put("score", score);
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        if (json.has("id")) {
            // getInt truncates a JSON number with a fraction, so 3.9 becomes 3. A value it cannot
            // convert throws JSONException and ends the parse, with the fields read before it
            // already set.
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
        if (json.has("level")) {
            level = json.getInt("level");
        }
        if (json.has("leveltitle")) {
            leveltitle = json.getString("leveltitle");
        }
        if (json.has("growthvalue")) {
            growthvalue = json.getInt("growthvalue");
        }
        if (json.has("score")) {
            score = json.getInt("score");
        }
    }
}
