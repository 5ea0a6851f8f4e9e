/*
 * Response wrapper for one shop item: after the base Data parsing, the "data" object is passed to
 * JsonBeanHelper.parseObject and stored as a ShopDetailData.
 */
package com.jalnotia.net.response.shop;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetail extends Data {
    private static final long serialVersionUID = 1L;

    public ShopDetailData data = new ShopDetailData();

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
        super.fromJson(json);
        // Without a "data" key the preset empty instance stays, so data is never null after this
        // call.
        if (json.has("data")) {
            data = (ShopDetailData) JsonBeanHelper.parseObject(json, "data",
                    ShopDetailData.class);
        }
    }

}
