/*
 * Holds a store search query and maps it to and from an org.json object. start, cityId and num are
 * always written; each string, keyword included, goes in only when non-null. fromJson does nothing
 * for a null object and otherwise overwrites only fields whose keys are present.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamStoreSearch extends AbsParam {

    private static final long serialVersionUID = -6888546105248026930L;
    public int start;
    public int cityId;
    public int num;

    /**
     * Defaults to the empty string, so a fresh instance still sends a "keyword" key with an empty
     * value; set it to null to leave the key out.
     */
    public String keyword = "";

    public String tag;

    /**
     * Coordinates, distance and price are strings passed through unchanged; this class does not
     * parse or check them.
     */
    public String geolat;

    public String geolong;

    public String distance;

    public String price;

    public String order;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        // These three have no guard, so 0 is sent when the caller never sets them.
        data.put("start", start);
        data.put("cityId", cityId);
        data.put("num", num);
        if (keyword != null) {
            data.put("keyword", keyword);
        }
        if (tag != null) {
            data.put("tag", tag);
        }
        if (geolat != null) {
            data.put("geolat", geolat);
        }
        if (geolong != null) {
            data.put("geolong", geolong);
        }
        if (distance != null) {
            data.put("distance", distance);
        }
        if (price != null) {
            data.put("price", price);
        }
        if (order != null) {
            data.put("order", order);
        }
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return;
        }
        if (jo.has("start")) {
            start = jo.getInt("start");
        }
        if (jo.has("cityId")) {
            cityId = jo.getInt("cityId");
        }
        if (jo.has("num")) {
            num = jo.getInt("num");
        }
        if (jo.has("keyword")) {
            keyword = jo.getString("keyword");
        }
        if (jo.has("tag")) {
            tag = jo.getString("tag");
        }
        if (jo.has("geolat")) {
            geolat = jo.getString("geolat");
        }
        if (jo.has("geolong")) {
            geolong = jo.getString("geolong");
        }
        if (jo.has("distance")) {
            distance = jo.getString("distance");
        }
        if (jo.has("price")) {
            price = jo.getString("price");
        }
        if (jo.has("order")) {
            order = jo.getString("order");
        }
    }

}
