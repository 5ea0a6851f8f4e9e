/*
 * Holds one sticker entry whose "stickers" key can carry further StickerItem objects, so the type
 * nests inside itself. toJson writes the nested list through JsonBeanHelper.toJsonArray, and
 * fromJson rebuilds it with JsonBeanHelper.parseList using this same class. Scalar fields change
 * only when their keys are present.
 */
package com.jalnotia.net.response.tag;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * StickerItem of a response: the fields its readers read, under the same JSON names.
 */
public class StickerItem implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
    public boolean isSelect;
    public String icon;
    public String smallicon;
    public int downNum;
    public int ishot;
    public int isnew;
    public String title;
    public int msort;
    /**
     * Starts empty. fromJson replaces it with the parsed list, and each nested entry is parsed as
     * a StickerItem again, so each level of "stickers" goes one level deeper.
     */
    public ArrayList<StickerItem> stickers = new ArrayList<StickerItem>();

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        if (name != null) {
            json.put("name", name);
        }
        // isSelect is written and read like the other fields, so a selection set on the client
        // survives a toJson and fromJson round trip.
        json.put("isSelect", isSelect);
        if (icon != null) {
            json.put("icon", icon);
        }
        if (smallicon != null) {
            json.put("smallicon", smallicon);
        }
        json.put("downNum", downNum);
        json.put("ishot", ishot);
        json.put("isnew", isnew);
        if (title != null) {
            json.put("title", title);
        }
        json.put("msort", msort);
        json.put("stickers", JsonBeanHelper.toJsonArray(stickers));
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("name")) {
            name = json.getString("name");
        }
        if (json.has("isSelect")) {
            isSelect = json.getBoolean("isSelect");
        }
        if (json.has("icon")) {
            icon = json.getString("icon");
        }
        if (json.has("smallicon")) {
            smallicon = json.getString("smallicon");
        }
        if (json.has("downNum")) {
            downNum = json.getInt("downNum");
        }
        if (json.has("ishot")) {
            ishot = json.getInt("ishot");
        }
        if (json.has("isnew")) {
            isnew = json.getInt("isnew");
        }
        if (json.has("title")) {
            title = json.getString("title");
        }
        if (json.has("msort")) {
            msort = json.getInt("msort");
        }
        if (json.has("stickers")) {
            // The parsed list replaces the current one, so entries added before fromJson are not
            // kept.
            stickers = JsonBeanHelper.parseList(json, "stickers", StickerItem.class);
        }
    }
}
