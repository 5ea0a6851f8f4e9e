/*
 * Holds one shop entry of an id, a name, a logo and an address, and maps it to and from a
 * JSONObject of the same keys. Only keys present in the input change a field.
 */
package com.jalnotia.net.response.search;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SearchShopItem of a response: the fields its readers read, under the same JSON names.
 */
public class SearchShopItem implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
    public String logo;
    public String address;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // id is written even when 0. The three strings are each left out when null, so the output
        // can be as small as {"id":0}.
        json.put("id", id);
        if (name != null) {
            json.put("name", name);
        }
        if (logo != null) {
            json.put("logo", logo);
        }
        if (address != null) {
            json.put("address", address);
        }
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
        if (json.has("logo")) {
            logo = json.getString("logo");
        }
        if (json.has("address")) {
            address = json.getString("address");
        }
    }
}
