/*
 * Response wrapper for the hot sticker list: base Data fields are parsed first, then a "data"
 * object, if present, replaces the empty StickerHotListData made in the constructor.
 */
package com.jalnotia.net.response.tag;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerHotList extends Data
{
    private static final long serialVersionUID = 1L;
    public StickerHotListData data;

    public StickerHotList()
    {
        this.data = new StickerHotListData( );
    }

    /**
     * Returns null instead of the base class output, so not even the base status fields are
     * written out.
     */
    @Override
    public final JSONObject toJson()
    {
        return null;
    }

    @Override
    public final void fromJson(JSONObject jsonobject)
            throws IllegalAccessException, InstantiationException, JSONException
    {
        super.fromJson(jsonobject);
        // This check comes after super.fromJson, so it guards only the "data" lookup.
        if (jsonobject != null)
            if (jsonobject.has("data"))
                this.data = (StickerHotListData) NetJsonUtils.parseObject(jsonobject, "data",
                        StickerHotListData.class);
    }
}
