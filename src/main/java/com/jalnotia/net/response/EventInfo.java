/*
 * Holds an event reference (id, tag, icon, wapurl) and converts it to and from a JSONObject under
 * the same key names; MyNew and MyTimeItemPic nest it under "event".
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EventInfo of a response: the fields its readers read, under the same JSON names.
 */
public class EventInfo implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String tag;
    public String icon;
    public String wapurl;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // id is always written, so an absent id comes back out as 0; the three strings are written
        // only when non-null, so a null stays absent.
        json.put("id", id);
        if (tag != null) {
            json.put("tag", tag);
        }
        if (icon != null) {
            json.put("icon", icon);
        }
        if (wapurl != null) {
            json.put("wapurl", wapurl);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        // Each key is read only when present, so missing keys leave the field as it was. A value
        // getInt cannot read as an int throws JSONException, and fields already assigned keep
        // their new values.
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("tag")) {
            tag = json.getString("tag");
        }
        if (json.has("icon")) {
            icon = json.getString("icon");
        }
        if (json.has("wapurl")) {
            wapurl = json.getString("wapurl");
        }
    }
}
