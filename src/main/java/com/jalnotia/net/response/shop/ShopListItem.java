/*
 * Holds one shop list entry of an id, a title, an icon, a price and a level, and maps it to and
 * from a JSONObject of the same keys. fromJson changes only the fields whose keys are present.
 */
package com.jalnotia.net.response.shop;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ShopListItem of a response: the fields its readers read, under the same JSON names.
 */
public class ShopListItem implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String title;
    public String icon;
    public int price;
    public int level;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        if (title != null) {
            json.put("title", title);
        }
        if (icon != null) {
            json.put("icon", icon);
        }
        json.put("price", price);
        json.put("level", level);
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
        if (json.has("icon")) {
            icon = json.getString("icon");
        }
        if (json.has("price")) {
            // price is an int, so getInt truncates a fractional input such as 9.99 to 9.
            price = json.getInt("price");
        }
        if (json.has("level")) {
            level = json.getInt("level");
        }
    }
}
