/*
 * Holds one brand entry of a selection flag, names, an icon and an id, and copies it to and from a
 * JSONObject of the same keys. Only keys present in the input change a field.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MallBrand of a response: the fields its readers read, under the same JSON names.
 */
public class MallBrand implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public boolean isChoice;
    public String cname;
    public String icon;
    public int id;
    public String spill;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("isChoice", isChoice);
        if (cname != null) {
            json.put("cname", cname);
        }
        if (icon != null) {
            json.put("icon", icon);
        }
        json.put("id", id);
        if (spill != null) {
            json.put("spill", spill);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        if (json.has("isChoice")) {
            // getBoolean accepts JSON true/false and the strings "true" or "false" in any letter
            // case. A number such as 1 throws JSONException.
            isChoice = json.getBoolean("isChoice");
        }
        if (json.has("cname")) {
            cname = json.getString("cname");
        }
        if (json.has("icon")) {
            icon = json.getString("icon");
        }
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("spill")) {
            spill = json.getString("spill");
        }
    }
}
