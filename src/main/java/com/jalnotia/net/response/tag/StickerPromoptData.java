/*
 * Payload holding one StickerPromoptItem under the "promopt" key. The constructor supplies a
 * default item, so promopt stays set when the response omits the key or the JSON object is null;
 * toJson returns null.
 */
package com.jalnotia.net.response.tag;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerPromoptData implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public StickerPromoptItem promopt;

    public StickerPromoptData()
    {
        promopt = new StickerPromoptItem( );
    }

    @Override
    public final JSONObject toJson()
    {
        return null;
    }

    @Override
    public final void fromJson(JSONObject jsonobject) throws IllegalAccessException, InstantiationException, JSONException
    {
        if (jsonobject != null)
            if (jsonobject.has("promopt"))
                promopt = (StickerPromoptItem) NetJsonUtils.parseObject(jsonobject, "promopt", StickerPromoptItem.class);
    }
}
