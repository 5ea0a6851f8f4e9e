/*
 * Holds the body of a column detail response. Scalar fields are read straight from the JSON
 * object, and four lists (banners, videos, items, members) are each built by
 * JsonBeanHelper.parseList from the array under its own key. Every key is checked with has(), so
 * an absent key leaves its field at 0, at null or at the starting empty list.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.net.response.BannerInfo;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnDetailData implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String title;
    public String intro;
    public String icon;
    /**
     * The lists start empty, so a response without one of these keys still gives an empty list
     * rather than null.
     */
    public ArrayList<BannerInfo> banners = new ArrayList();
    public String banner;
    public ArrayList<ColumnVideo> videos = new ArrayList();
    public ArrayList<ColumnDetailItem> items = new ArrayList();
    public ArrayList<ColumnDetailMember> members =new ArrayList();

    @Override
    public final JSONObject toJson() {
        JSONObject json = null;
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException
    {
        // Keys are read in this order. If a present value can't be converted, as in "id": "abc",
        // getInt throws JSONException before any later key is read, and those fields keep their
        // previous values.
        if (json.has("id")) {
            this.id = json.getInt("id");
        }
        if (json.has("title")) {
            this.title = json.getString("title");
        }
        if (json.has("intro")) {
            this.intro = json.getString("intro");
        }
        if (json.has("icon")) {
            this.icon = json.getString("icon");
        }
        // A present key replaces the whole list reference, so calling fromJson a second time drops
        // the earlier entries instead of appending to them.
        if (json.has("banners")) {
            this.banners = JsonBeanHelper.parseList(json, "banners",BannerInfo.class);
        }
        if (json.has("banner")) {
            this.banner = json.getString("banner");
        }
        if (json.has("videos")) {
            this.videos = JsonBeanHelper.parseList(json, "videos", ColumnVideo.class);
        }
        if (json.has("items")) {
            this.items = JsonBeanHelper.parseList(json, "items",ColumnDetailItem.class);
        }
        if (json.has("members")) {
            this.members = JsonBeanHelper.parseList(json, "members",ColumnDetailMember.class);
        }
    }
}
