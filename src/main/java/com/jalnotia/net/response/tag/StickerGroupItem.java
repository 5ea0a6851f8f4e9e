/*
 * One sticker group: a title, an isnew flag and its StickerItem entries. The entries can arrive
 * under "list" or "stickers"; when both keys are present, "stickers" wins for list because it is
 * parsed second, and "stickers" is also parsed a second time into the separate stickers field
 * through JsonBeanHelper.
 */
package com.jalnotia.net.response.tag;

import com.jalnotia.utils.net.JsonBeanHelper;
import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerGroupItem implements JsonParseable
{
	/**
	 * Starts empty and is replaced only when the "stickers" key is present.
	 */
	public ArrayList<StickerItem> stickers = new ArrayList<StickerItem>();
    private static final long serialVersionUID = 1L;
    public ArrayList<StickerItem> list;
    public int       isnew;
    public String    title;

    public StickerGroupItem()
    {
        this.list = new ArrayList();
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
        {
            if (jsonobject.has("isnew"))
                isnew = jsonobject.getInt("isnew");
            if (jsonobject.has("title"))
                title = jsonobject.getString("title");
            if (jsonobject.has("list"))
                list = NetJsonUtils.parseObjectList(jsonobject, "list", StickerItem.class);
            // Overwrites any value taken from "list" above, so the order of these two checks
            // decides which key fills list.
            if (jsonobject.has("stickers"))
                list = NetJsonUtils.parseObjectList(jsonobject, "stickers", StickerItem.class);
        }
    		// Fills the stickers field from the same key, so list and stickers end up holding
    		// entries parsed by two different helpers.
    		if (jsonobject.has("stickers")) {
			stickers = JsonBeanHelper.parseList(jsonobject, "stickers", StickerItem.class);
		}
	}
}
