/*
 * Holds one question entry of an id, a title, a link, two int fields and a time value, and
 * converts it to and from a JSONObject under the same keys. Strings are written only when
 * non-null.
 */
package com.jalnotia.net.response.shop;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ShopQuestionItem of a response: the fields its readers read, under the same JSON names.
 */
public class ShopQuestionItem implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String title;
    public String url;
    public int dtype;
    public int isnew;
    public long ctime;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        if (title != null) {
            json.put("title", title);
        }
        if (url != null) {
            json.put("url", url);
        }
        json.put("dtype", dtype);
        json.put("isnew", isnew);
        // ctime is a long and is written even when 0.
        json.put("ctime", ctime);
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("title")) {
            title = json.getString("title");
        }
        if (json.has("url")) {
            url = json.getString("url");
        }
        if (json.has("dtype")) {
            dtype = json.getInt("dtype");
        }
        if (json.has("isnew")) {
            isnew = json.getInt("isnew");
        }
        if (json.has("ctime")) {
            // getLong keeps values past the int range, such as 1500000000000, intact.
            ctime = json.getLong("ctime");
        }
    }
}
