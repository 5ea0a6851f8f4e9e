/*
 * Payload of the hot sticker list: a single list of StickerItem entries. The list starts empty and
 * is replaced only when the JSON object is non-null and has a "list" key, so a missing or null
 * payload leaves an empty list; toJson returns null.
 */
package com.jalnotia.net.response.tag;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerHotListData implements JsonParseable
{
    private static final long serialVersionUID = 1L;
    public ArrayList<StickerItem> list;

    public StickerHotListData()
    {
        list = new ArrayList( );
    }

    @Override
    public final JSONObject toJson()
    {
        return null;
    }

    @Override
    public final void fromJson(JSONObject jsonobject)
            throws IllegalAccessException, InstantiationException, JSONException
    {
        if (jsonobject != null)
            if (jsonobject.has("list"))
                list = NetJsonUtils.parseObjectList(jsonobject, "list", StickerItem.class);
    }
}
