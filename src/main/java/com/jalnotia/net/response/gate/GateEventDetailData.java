/*
 * Body of an event detail response. It holds text fields, three long time values, four integer
 * values and an items list of GateEventDetailItem taken from the "items" array. fromJson reads
 * each key only when present, so omitted keys leave 0, null or the starting empty list. Keys are
 * read in their own order, not in field order.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GateEventDetailData implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public String tag;
    public String icon;
    public String banner;
    /**
     * The three time fields are longs read with getLong, so values past the int maximum of
     * 2147483647 are not cut short.
     */
    public long starttime;
    public long startinterval;
    public long endtime;
    public String title;
    public String wapurl;
    public String introduction;
    public String pictitle;
    public int id;
    public int etype;
    public int allpicnum;
    public int joinusernum;
    /**
     * Starts empty, so an event with no "items" key still yields a list of size 0.
     */
    public ArrayList<GateEventDetailItem> items = new ArrayList();

    @Override
    public final JSONObject toJson() {
        JSONObject json = null;
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException
    {
        // startinterval is read first. If "starttime" then holds a non-numeric value such as
        // "soon", getLong throws JSONException with startinterval already stored and every later
        // field left unchanged.
        if (json.has("startinterval")) {
            this.startinterval = json.getLong("startinterval");
        }
        if (json.has("starttime")) {
            this.starttime = json.getLong("starttime");
        }
        if (json.has("endtime")) {
            this.endtime = json.getLong("endtime");
        }
        if (json.has("wapurl")) {
            this.wapurl = json.getString("wapurl");
        }
        if (json.has("title")) {
            this.title = json.getString("title");
        }
        if (json.has("tag")) {
            this.tag = json.getString("tag");
        }
        if (json.has("icon")) {
            this.icon = json.getString("icon");
        }
        if (json.has("banner")) {
            this.banner = json.getString("banner");
        }
        if (json.has("introduction")) {
            this.introduction = json.getString("introduction");
        }
        if (json.has("pictitle")) {
            this.pictitle = json.getString("pictitle");
        }
        if (json.has("id")) {
            this.id = json.getInt("id");
        }
        if (json.has("etype")) {
            this.etype = json.getInt("etype");
        }
        if (json.has("allpicnum")) {
            this.allpicnum = json.getInt("allpicnum");
        }
        if (json.has("joinusernum")) {
            this.joinusernum = json.getInt("joinusernum");
        }
        // A present "items" key replaces the list reference outright rather than adding to the
        // existing entries.
        if (json.has("items")) {
            this.items = JsonBeanHelper.parseList(json, "items",
                    GateEventDetailItem.class);
        }
    }
}
