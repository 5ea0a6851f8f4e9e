/*
 * Converts a group entry (int id, long ctime, logo, title) to and from JSON under matching keys.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyTimeItemGroup of a response: the fields its readers read, under the same JSON names.
 */
public class MyTimeItemGroup implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public long ctime;
    public String logo;
    public String title;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        // Example: reading {"id":7,"title":"a"} and writing back gives
        // {"id":7,"ctime":0,"title":"a"}, because ctime is always written and logo, still null, is
        // not.
        json.put("ctime", ctime);
        if (logo != null) {
            json.put("logo", logo);
        }
        if (title != null) {
            json.put("title", title);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("ctime")) {
            // ctime is a long read with getLong, so values beyond the int range are kept.
            ctime = json.getLong("ctime");
        }
        if (json.has("logo")) {
            logo = json.getString("logo");
        }
        if (json.has("title")) {
            title = json.getString("title");
        }
    }
}
