/*
 * Wraps a store picture list response. fromJson first passes the whole object to the Data base
 * class, then replaces data with a StorePicsData parsed from the "data" key. toJson reverses this
 * by adding "data" to the object the base class builds.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商铺图片列表
 */

public class StorePics extends Data{
    private static final long serialVersionUID = -8715595150239761502L;
    /**
     * Starts as an empty StorePicsData, so a response without a "data" key still leaves a usable
     * object rather than null.
     */
    public StorePicsData data = new StorePicsData();
    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {
        super.fromJson(jsonObject);
        if (jsonObject.has("data")) {
            data = (StorePicsData)JsonBeanHelper.parseBean(jsonObject, "data", StorePicsData.class);
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject= super.toJson();
        if (data != null) {
            jsonObject.put("data", data.toJson());
        }
        return jsonObject;
    }



}
