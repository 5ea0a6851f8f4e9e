/*
 * Wraps a store search response. fromJson lets the Data base class read the same object first,
 * then replaces data with a StoreSearchData parsed from the "data" key. toJson appends that object
 * under "data" to whatever the base class produced.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商铺搜索列表
 */

public class StoreSearch extends Data{
    private static final long serialVersionUID = -8715595150239761502L;
    /**
     * Starts as an empty StoreSearchData, so a response with no "data" key leaves an empty result
     * instead of null.
     */
    public StoreSearchData data = new StoreSearchData();
    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {
        super.fromJson(jsonObject);
        if (jsonObject.has("data")) {
            data = (StoreSearchData)JsonBeanHelper.parseBean(jsonObject, "data", StoreSearchData.class);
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
