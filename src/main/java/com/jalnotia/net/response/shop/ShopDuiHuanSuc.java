/*
 * Response wrapper for a single exchange result: after the base Data parsing, the "data" object is
 * parsed by JsonBeanHelper into a ShopMyDuiHuanItem, the same type used for the list entries in
 * ShopMyDuiHuanData.
 */
package com.jalnotia.net.response.shop;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDuiHuanSuc extends Data {
    private static final long serialVersionUID = 1L;
    public ShopMyDuiHuanItem data = new ShopMyDuiHuanItem();

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
        super.fromJson(json);
        // When "data" is absent the preset empty item is kept.
        if (json.has("data")) {
            data = (ShopMyDuiHuanItem) JsonBeanHelper.parseObject(json, "data",
                    ShopMyDuiHuanItem.class);
        }
    }

}
