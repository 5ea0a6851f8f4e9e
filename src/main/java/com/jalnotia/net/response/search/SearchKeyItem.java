/*
 * Wraps a single keyword string for conversion to and from a JSONObject.
 */
package com.jalnotia.net.response.search;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SearchKeyItem of a response: the fields its readers read, under the same JSON names.
 */
public class SearchKeyItem implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public String keyword;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // With keyword null the result is an empty object. Parsing an object without "keyword"
        // leaves the field as it was.
        if (keyword != null) {
            json.put("keyword", keyword);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        if (json.has("keyword")) {
            keyword = json.getString("keyword");
        }
    }
}
