/*
 * Maps a column member (int woid, name, icon) to and from JSON under matching keys.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ColumnDetailMember of a response: the fields its readers read, under the same JSON names.
 */
public class ColumnDetailMember implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int woid;
    public String name;
    public String icon;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // woid is always written, name and icon only when non-null, so an object read from
        // {"woid":6} writes back as exactly {"woid":6}.
        json.put("woid", woid);
        if (name != null) {
            json.put("name", name);
        }
        if (icon != null) {
            json.put("icon", icon);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        // Only keys that are present are read; a value getInt can't read as an int throws
        // JSONException before name and icon are reached.
        if (json.has("woid")) {
            woid = json.getInt("woid");
        }
        if (json.has("name")) {
            name = json.getString("name");
        }
        if (json.has("icon")) {
            icon = json.getString("icon");
        }
    }
}
