/*
 * Holds a total count and a list of UserGroupInfo entries. The list is converted through
 * JsonBeanHelper, and each entry through its own toJson or fromJson.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGroupsData implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int totalNum;
    /**
     * Starts empty, so toJson always writes a "list" array. fromJson replaces the whole list when
     * the key is present, and totalNum is never checked against the list's size.
     */
    public ArrayList<UserGroupInfo> list = new ArrayList();

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("totalNum", totalNum);
        if (list != null) {
            json.put("list", JsonBeanHelper.toJsonArray(list));
        }
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
        if (json.has("totalNum"))
            totalNum = json.getInt("totalNum");
        if (json.has("list")) {
            list = JsonBeanHelper.parseBeanList(json, "list", UserGroupInfo.class);
        }

    }

}
