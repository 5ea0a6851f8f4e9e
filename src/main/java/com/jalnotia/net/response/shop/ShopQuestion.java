/*
 * Response wrapper for shop questions: after the base Data parsing, the "data" object is parsed by
 * JsonBeanHelper into a ShopQuestionData.
 */
package com.jalnotia.net.response.shop;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopQuestion extends Data {
    private static final long serialVersionUID = 1L;

    public ShopQuestionData data = new ShopQuestionData();

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
        super.fromJson(json);
        // When "data" is absent the preset empty ShopQuestionData is kept.
        if (json.has("data")) {
            data = (ShopQuestionData) JsonBeanHelper.parseObject(json, "data",
                    ShopQuestionData.class);
        }
    }

}
