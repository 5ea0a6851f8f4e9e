/*
 * Response wrapper for a column detail request. The inherited parsing runs on the same object
 * first, then a "data" object, if present, is parsed into a ColumnDetailData.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnDetail extends Data {
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty instance, so data stays non-null when the response has no "data" key.
     */
    public ColumnDetailData data = new ColumnDetailData();

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException
    {
        super.fromJson(json);
        if (json.has("data")) {
            data = (ColumnDetailData)JsonBeanHelper.parseObject(json, "data",
                    ColumnDetailData.class);
        }
    }
}
