/*
 * Wraps the pairing or adoption picture page: Data's fields come from the superclass, and the page
 * itself sits under "data" as a GetPicByPeiDuiData.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pictures for pairing or adoption (common/pdPics, common/lyPics): the page under "data".
 */
public class GetPicByPeiDui extends Data {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty instance, so a response without "data" leaves readers a non-null object.
     */
    public GetPicByPeiDuiData data = new GetPicByPeiDuiData();

    @Override
    public JSONObject toJson() throws JSONException {
        // Calls super first, so the base fields and "data" end up in one object.
        JSONObject json = super.toJson();
        if (data != null) {
            json.put("data", data.toJson());
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        // Base fields are parsed before the page, from the same JSONObject.
        super.fromJson(json);
        if (json.has("data")) {
            data = JsonBeanHelper.parseObject(json, "data", GetPicByPeiDuiData.class);
        }
    }
}
