/*
 * Carries one optional topic type string and converts it to and from JSON with the key "type".
 */
package com.jalnotia.net.params.shareoptimize;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 话题列表 头部 话题 推荐
 */
public class ParamType extends AbsParam{
    private static final long serialVersionUID = 1L;
    /**
     * 话题分类
     */
    public String type;

    @Override
    public final JSONObject toJson() throws JSONException {

        JSONObject json = new JSONObject();
        // A null type yields an empty object {}, not one holding a JSON null.
        if (type != null)
            json.put("type", type);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {

        // A null argument does nothing. Without a "type" key, the field keeps its current value.
        if (json != null) {

            if (json.has("type")) {
                type = json.getString("type");
            }
        }

    }

}
