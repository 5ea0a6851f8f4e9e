/*
 * Wraps the response to publishing a post. Unlike the other wrappers, the post body sits under the
 * "topic" key, not "data". It is parsed into a TieziAddData after the Data base class has read the
 * same object, and toJson writes it back under "topic".
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子发布成功
 */

public class TieziAdd extends Data {

    private static final long serialVersionUID = 1L;

    /**
     * Pre-filled with an empty TieziAddData, so a response without "topic" still gives callers a
     * non-null post.
     */
    public TieziAddData data = new TieziAddData();

    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {
        super.fromJson(jsonObject);
        if (jsonObject.has("topic")) {
            data = (TieziAddData) JsonBeanHelper
            .parseBean(jsonObject, "topic", TieziAddData.class);
        }

    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        if (data != null) {
            jsonObject.put("topic", data.toJson());
        }
        return jsonObject;
    }

}
