/*
 * Response wrapper for sticker groups: after the base Data fields are parsed, a "data" object
 * replaces the StickerGroupData built in the constructor, so without that key callers still get an
 * empty list.
 */
package com.jalnotia.net.response.tag;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerGroup extends Data {
    private static final long serialVersionUID = 1L;
    public StickerGroupData data;

    public StickerGroup()
    {
        data = new StickerGroupData( );
    }

    @Override
    public final void fromJson(JSONObject jsonobject) throws IllegalAccessException, InstantiationException, JSONException {
        super.fromJson(jsonobject);
        if (jsonobject.has("data"))
            data = (StickerGroupData) NetJsonUtils.parseObject(jsonobject, "data", StickerGroupData.class);
    }
}
