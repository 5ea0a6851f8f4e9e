/*
 * Response wrapper for the user's exchange records: after the base Data parsing, the "data" object
 * is parsed by JsonBeanHelper into a ShopMyDuiHuanData.
 */
package com.jalnotia.net.response.shop;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopMyDuiHuan extends Data {
    private static final long serialVersionUID = 1L;

    public ShopMyDuiHuanData data = new ShopMyDuiHuanData();

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
        super.fromJson(json);
        // When "data" is absent the preset empty ShopMyDuiHuanData is kept.
        if (json.has("data")) {
            data = (ShopMyDuiHuanData) JsonBeanHelper.parseObject(json, "data",
                    ShopMyDuiHuanData.class);
        }
    }

}
