/*
 * Wraps a post's comment list response. The Data base class reads the object first, then the
 * "data" key is parsed into a TieziCommentData. toJson adds its serialized form back under "data"
 * when the field is non-null.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子评论列表
 */

public class TieziComment extends Data {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty TieziCommentData, so a response lacking "data" still gives a non-null
     * holder.
     */
    public TieziCommentData data = new TieziCommentData();

    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {
        super.fromJson(jsonObject);
        if (jsonObject.has("data")) {
            data = (TieziCommentData) JsonBeanHelper
                    .parseBean(jsonObject, "data", TieziCommentData.class);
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
