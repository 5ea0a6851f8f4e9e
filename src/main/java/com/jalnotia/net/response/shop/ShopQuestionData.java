/*
 * Page of ShopQuestionItem entries read from the "items" key, with the count taken from
 * "totalNum".
 */
package com.jalnotia.net.response.shop;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopQuestionData implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public ArrayList<ShopQuestionItem> items = new ArrayList();// 数组
    public int totalNum;// 总数

    @Override
    public final JSONObject toJson() {
        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
        // totalNum comes from its own key and is not computed from items, so it can exceed the
        // number of parsed entries; when absent it stays 0.
        if (json.has("totalNum")) {
            totalNum = json.getInt("totalNum");
        }
        if (json.has("items")) {
            items = JsonBeanHelper.parseList(json, "items", ShopQuestionItem.class);
        }

    }

}
