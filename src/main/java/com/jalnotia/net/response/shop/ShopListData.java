/*
 * Payload holding two lists, list of ShopListItem and record of ShopRecordItem, each filled by
 * JsonBeanHelper.parseList from the key of the same name.
 */
package com.jalnotia.net.response.shop;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopListData implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public ArrayList<ShopListItem> list = new ArrayList();// 商品列表
    public ArrayList<ShopRecordItem> record = new ArrayList();// 最新兑换记录

    @Override
    public final JSONObject toJson() {
        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
        // The two keys are read independently; if one is missing, its list keeps the empty
        // ArrayList it started with.
        if (json.has("list")) {
            list = JsonBeanHelper.parseList(json, "list", ShopListItem.class);
        }
        if (json.has("record")) {
            record = JsonBeanHelper.parseList(json, "record", ShopRecordItem.class);
        }
    }

}
