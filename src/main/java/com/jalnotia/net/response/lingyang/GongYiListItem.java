/*
 * Holds one list entry of an id, a name, an icon and two counters, and maps it to and from a
 * JSONObject under the same keys. Parsing changes only the fields whose keys appear in the input.
 */
package com.jalnotia.net.response.lingyang;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GongYiListItem of a response: the fields its readers read, under the same JSON names.
 */
public class GongYiListItem implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
    public String icon;
    public int wtype;
    public int adoptnum;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // id, wtype and adoptnum are written unconditionally, while name and icon are left out
        // when null. A new object round-tripped through toJson and fromJson therefore keeps a null
        // icon null, because the key never appears.
        json.put("id", id);
        if (name != null) {
            json.put("name", name);
        }
        if (icon != null) {
            json.put("icon", icon);
        }
        json.put("wtype", wtype);
        json.put("adoptnum", adoptnum);
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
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
        if (json.has("adoptnum")) {
            adoptnum = json.getInt("adoptnum");
        }
    }
}
