/*
 * Wraps a post list response. The Data base class reads the object first, then "data" is parsed
 * into a TieziListData. toJson writes it back under "data" when the field is non-null.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子列表数据
 */

public class TieziList extends Data {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty TieziListData, so a response without "data" yields an empty list rather
     * than null.
     */
    public TieziListData data = new TieziListData();

    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {
        super.fromJson(jsonObject);
        if (jsonObject.has("data")) {
            data = (TieziListData) JsonBeanHelper.parseBean(jsonObject, "data", TieziListData.class);
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        if (data != null) {
            jsonObject.put("data", data.toJson());
        }
        return jsonObject;
    }

}
