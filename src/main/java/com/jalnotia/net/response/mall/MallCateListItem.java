/*
 * Holds a parent category with its own id, names, two icons and a selection flag, plus a list of
 * MallCateItem children under "subcates". toJson writes the children through
 * JsonBeanHelper.toJsonArray, and fromJson rebuilds them with JsonBeanHelper.parseList. Scalar
 * fields change only when their keys are present.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MallCateListItem of a response: the fields its readers read, under the same JSON names.
 */
public class MallCateListItem implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
    public String icon;
    public String icon1;
    public boolean isChoice;
    /**
     * Starts as an empty list, so reading an object parsed without "subcates" gives no elements
     * instead of null.
     */
    public ArrayList<MallCateItem> subcates = new ArrayList<MallCateItem>();

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        if (name != null) {
            json.put("name", name);
        }
        if (icon != null) {
            json.put("icon", icon);
        }
        if (icon1 != null) {
            json.put("icon1", icon1);
        }
        json.put("isChoice", isChoice);
        json.put("subcates", JsonBeanHelper.toJsonArray(subcates));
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
        if (json.has("icon")) {
            icon = json.getString("icon");
        }
        if (json.has("icon1")) {
            icon1 = json.getString("icon1");
        }
        if (json.has("isChoice")) {
            isChoice = json.getBoolean("isChoice");
        }
        if (json.has("subcates")) {
            // The parsed list replaces the current one rather than being added to it, so any items
            // placed in the list before fromJson are dropped.
            subcates = JsonBeanHelper.parseList(json, "subcates", MallCateItem.class);
        }
    }
}
