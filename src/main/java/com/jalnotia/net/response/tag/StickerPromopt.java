/*
 * Response wrapper for a sticker prompt: base Data fields are parsed first, then a "data" object,
 * when present, replaces the default StickerPromoptData, whose own default prompt has an empty
 * info.
 */
package com.jalnotia.net.response.tag;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerPromopt extends Data {
    private static final long serialVersionUID = 1L;
    public StickerPromoptData data;

    public StickerPromopt()
    {
        data = new StickerPromoptData( );
    }

    @Override
    public final void fromJson(JSONObject jsonobject) throws IllegalAccessException, InstantiationException, JSONException {
        super.fromJson(jsonobject);
        if (jsonobject.has("data"))
            data = (StickerPromoptData) NetJsonUtils.parseObject(jsonobject, "data", StickerPromoptData.class);
    }
}
