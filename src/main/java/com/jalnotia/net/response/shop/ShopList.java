/*
 * Response wrapper for the shop listing: after the base Data parsing, the "data" object is parsed
 * by JsonBeanHelper into a ShopListData.
 */
package com.jalnotia.net.response.shop;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopList extends Data {
    private static final long serialVersionUID = 1L;

    public ShopListData data = new ShopListData();

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
        super.fromJson(json);
        // Without a "data" key the preset empty ShopListData stays.
        if (json.has("data")) {
            data = (ShopListData) JsonBeanHelper.parseObject(json, "data",
                    ShopListData.class);
        }
    }

}
