/*
 * Page of exchange records: the list of ShopMyDuiHuanItem comes from the "list" key and totalNum
 * from its own key.
 */
package com.jalnotia.net.response.shop;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopMyDuiHuanData implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public ArrayList<ShopMyDuiHuanItem> list = new ArrayList();// 兑换记录列表
    public int totalNum;

    @Override
    public final JSONObject toJson() {
        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
        // totalNum is never derived from list.size(), so the two can differ; if the key is absent
        // it stays 0.
        if (json.has("totalNum")) {
            totalNum = json.getInt("totalNum");
        }
        if (json.has("list")) {
            list = JsonBeanHelper.parseList(json, "list", ShopMyDuiHuanItem.class);
        }
    }

}
