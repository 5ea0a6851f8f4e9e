/*
 * Holds one price entry for an item at one site: its id, icon, name, prices, rate, sale counts,
 * site and link, plus a time value. Each field maps to a JSONObject key of the same name. Strings
 * are written only when non-null, numbers always. fromJson changes only the fields whose keys are
 * present.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MallPriceDetailItem of a response: the fields its readers read, under the same JSON names.
 */
public class MallPriceDetailItem implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public String icon;
    public int id;
    public long mtime;
    public String name;
    public double price;
    public int pricemin;
    public double rate;
    public int salemax;
    public int salenum;
    public int siteid;
    public String sitename;
    public String url;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (icon != null) {
            json.put("icon", icon);
        }
        json.put("id", id);
        // mtime is written even when 0, so an unset time shows up in the output as 0 rather than
        // as a missing key.
        json.put("mtime", mtime);
        if (name != null) {
            json.put("name", name);
        }
        json.put("price", price);
        json.put("pricemin", pricemin);
        // price and rate are written as doubles. A NaN or infinite value makes put throw
        // JSONException, so toJson then fails as a whole instead of writing the remaining fields.
        json.put("rate", rate);
        json.put("salemax", salemax);
        json.put("salenum", salenum);
        json.put("siteid", siteid);
        if (sitename != null) {
            json.put("sitename", sitename);
        }
        if (url != null) {
            json.put("url", url);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        if (json.has("icon")) {
            icon = json.getString("icon");
        }
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("mtime")) {
            // getLong keeps values beyond the int range, such as 1500000000000, which an int field
            // could not hold.
            mtime = json.getLong("mtime");
        }
        if (json.has("name")) {
            name = json.getString("name");
        }
        if (json.has("price")) {
            price = json.getDouble("price");
        }
        if (json.has("pricemin")) {
            // pricemin is read with getInt while price is a double, so an input of 12.5 is stored
            // here as 12.
            pricemin = json.getInt("pricemin");
        }
        if (json.has("rate")) {
            rate = json.getDouble("rate");
        }
        if (json.has("salemax")) {
            salemax = json.getInt("salemax");
        }
        if (json.has("salenum")) {
            salenum = json.getInt("salenum");
        }
        if (json.has("siteid")) {
            siteid = json.getInt("siteid");
        }
        if (json.has("sitename")) {
            sitename = json.getString("sitename");
        }
        if (json.has("url")) {
            url = json.getString("url");
        }
    }
}
