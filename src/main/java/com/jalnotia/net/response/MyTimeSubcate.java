/*
 * Converts a subcategory entry (int id, title, image path) to and from JSON under matching keys.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyTimeSubcate of a response: the fields its readers read, under the same JSON names.
 */
public class MyTimeSubcate implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String title;
    public String imgpath;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // id always goes out, but title and imgpath only when set, so an object with both strings
        // null writes {"id":2} for id 2.
        json.put("id", id);
        if (title != null) {
            json.put("title", title);
        }
        if (imgpath != null) {
            json.put("imgpath", imgpath);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        // Missing keys leave fields as they were, so reading {} into a new object gives id 0 and
        // both strings null.
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("title")) {
            title = json.getString("title");
        }
        if (json.has("imgpath")) {
            imgpath = json.getString("imgpath");
        }
    }
}
