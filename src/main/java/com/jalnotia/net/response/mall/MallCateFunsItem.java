/*
 * Holds one product entry with an id, texts, prices and counters, and converts it to and from a
 * JSONObject of the same keys. Prices are doubles, persent is a float, and the rest are ints;
 * fromJson changes only the fields whose keys are present.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MallCateFunsItem of a response: the fields its readers read, under the same JSON names.
 */
public class MallCateFunsItem implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int hadcompare;
    public String icon;
    public int id;
    public String name;
    public double origprice;
    public float persent;
    public double price;
    public int viewnum;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("hadcompare", hadcompare);
        if (icon != null) {
            json.put("icon", icon);
        }
        json.put("id", id);
        if (name != null) {
            json.put("name", name);
        }
        // put rejects NaN and infinite doubles with JSONException, so an origprice or price of
        // 0/0.0 makes the whole toJson call fail.
        json.put("origprice", origprice);
        json.put("persent", persent);
        json.put("price", price);
        json.put("viewnum", viewnum);
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        if (json.has("hadcompare")) {
            hadcompare = json.getInt("hadcompare");
        }
        if (json.has("icon")) {
            icon = json.getString("icon");
        }
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("name")) {
            name = json.getString("name");
        }
        if (json.has("origprice")) {
            origprice = json.getDouble("origprice");
        }
        if (json.has("persent")) {
            // Narrowing to float loses precision that toJson then writes back as a double. An
            // input of 0.1 is stored as the float nearest 0.1 and comes out as
            // 0.10000000149011612.
            persent = (float) json.getDouble("persent");
        }
        if (json.has("price")) {
            price = json.getDouble("price");
        }
        if (json.has("viewnum")) {
            viewnum = json.getInt("viewnum");
        }
    }
}
