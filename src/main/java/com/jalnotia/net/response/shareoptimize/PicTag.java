/*
 * Adds a "data" object, parsed as PicTagData, on top of whatever the Data superclass reads and
 * writes.
 */
package com.jalnotia.net.response.shareoptimize;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A picture tag page (pic/tags): its data under "data".
 */
public class PicTag extends Data {

    private static final long serialVersionUID = 1L;

    /**
     * Starts non-null, so readers of a result without "data" still get an object.
     */
    public PicTagData data = new PicTagData();

    @Override
    public JSONObject toJson() throws JSONException {
        // super.toJson builds the base object, and "data" is added beside the superclass keys. If
        // the superclass also wrote "data", that entry is replaced here.
        JSONObject json = super.toJson();
        if (data != null) {
            json.put("data", data.toJson());
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        super.fromJson(json);
        if (json.has("data")) {
            data = JsonBeanHelper.parseObject(json, "data", PicTagData.class);
        }
    }
}
