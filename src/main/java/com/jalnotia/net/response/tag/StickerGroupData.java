/*
 * Payload of a sticker group response: a list of StickerGroupItem entries plus a totalNum count,
 * each overwritten only when its key exists.
 */
package com.jalnotia.net.response.tag;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerGroupData implements JsonParseable
{
    private static final long serialVersionUID = 1L;
    public ArrayList<StickerGroupItem> list;
    public int       totalNum;

    public StickerGroupData()
    {
        // Starts empty so a response without "list" still yields a list to iterate.
        list = new ArrayList( );
    }

    public final JSONObject toJson()
    {
        return null;
    }

    public final void fromJson(JSONObject jsonobject)
            throws IllegalAccessException, InstantiationException, JSONException
    {
        // A null object leaves both fields at their defaults: the empty list and a totalNum of 0.
        if (jsonobject != null)
        {
            if (jsonobject.has("list"))
                list = NetJsonUtils.parseObjectList(jsonobject, "list", StickerGroupItem.class);
            if (jsonobject.has("totalNum"))
                totalNum = jsonobject.getInt("totalNum");
        }
    }
}
