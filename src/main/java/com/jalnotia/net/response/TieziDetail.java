/*
 * Wraps a post detail response. It reuses TieziAddData as the post model, reading it from the
 * "data" key after the Data base class has handled the object.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子详情
 */

public class TieziDetail extends Data {

    private static final long serialVersionUID = 1L;

    /**
     * Pre-filled with an empty TieziAddData, so a detail response lacking "data" still gives a
     * non-null post.
     */
    public TieziAddData data = new TieziAddData();

    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {
        super.fromJson(jsonObject);
        if (jsonObject.has("data")) {
            data = (TieziAddData) JsonBeanHelper
                    .parseBean(jsonObject, "data", TieziAddData.class);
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
