/*
 * Converts one store entry to and from JSON under keys equal to the field names, and derives tag
 * from tags while parsing. The strings default to "" and the ints to 0; geoaccuracy alone is a
 * string with no default. toJson writes the ints always and the strings when non-null. It never
 * writes tag, which fromJson recomputes.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreInfo implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public int distance;
    public int storeId;
    public String storeName = "";
    public String address = "";
    public String tel = "";
    public int isAuth;
    /**
     * String fields start as "" so list rows can show them even when a key is missing; toJson
     * writes them since they are non-null.
     */
    public String storeLogo = "";
    public String geolat = "";
    public String geolong = "";
    public String tags = "";
    public String openTime = "";
    public int praiseRate;
    public int price;
    public int commentNum;
    public int likeNum;
    public int imageNum;
    /**
     * Held as a string read with getString here, unlike the int field of the same name in
     * StoreDetailData; it is null until read.
     */
    public String geoaccuracy;
    public int state;
    /**
     * First comma-separated part of tags, set in fromJson and not serialized.
     */
    public String tag = "";

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        if (storeName != null) {
            obj.put("storeName", storeName);
        }
        if (address != null) {
            obj.put("address", address);
        }
        if (tel != null) {
            obj.put("tel", tel);
        }
        if (storeLogo != null) {
            obj.put("storeLogo", storeLogo);
        }
        if (geolat != null) {
            obj.put("geolat", geolat);
        }
        if (geolong != null) {
            obj.put("geolong", geolong);
        }
        if (tags != null) {
            obj.put("tags", tags);
        }
        if (openTime != null) {
            obj.put("openTime", openTime);
        }
        // geoaccuracy is the one string with a null default, so an unparsed instance writes no
        // geoaccuracy key.
        if (geoaccuracy != null) {
            obj.put("geoaccuracy", geoaccuracy);
        }
        // Ints are written unconditionally, as 0 when never read.
        obj.put("distance", distance);
        obj.put("isAuth", isAuth);
        obj.put("storeId", storeId);
        obj.put("praiseRate", praiseRate);
        obj.put("state", state);
        obj.put("price", price);
        obj.put("commentNum", commentNum);
        obj.put("likeNum", likeNum);
        obj.put("imageNum", imageNum);

        return obj;
    }

    @Override
    public final void fromJson(JSONObject jsonObject) throws JSONException {

        // has() guards every read, so absent keys keep defaults or earlier values.
        if (jsonObject.has("distance")) {
            distance = jsonObject.getInt("distance");
        }
        if (jsonObject.has("storeId")) {
            storeId = jsonObject.getInt("storeId");
        }
        if (jsonObject.has("praiseRate")) {
            praiseRate = jsonObject.getInt("praiseRate");
        }
        if (jsonObject.has("state")) {
            state = jsonObject.getInt("state");
        }
        if (jsonObject.has("price")) {
            price = jsonObject.getInt("price");
        }
        if (jsonObject.has("commentNum")) {
            commentNum = jsonObject.getInt("commentNum");
        }
        if (jsonObject.has("likeNum")) {
            likeNum = jsonObject.getInt("likeNum");
        }
        if (jsonObject.has("imageNum")) {
            imageNum = jsonObject.getInt("imageNum");
        }

        if (jsonObject.has("storeName")) {
            storeName = jsonObject.getString("storeName");
        }
        if (jsonObject.has("address")) {
            address = jsonObject.getString("address");
        }
        if (jsonObject.has("tel")) {
            // tel is stored as received; no callTel is derived here, unlike StoreDetailData.
            tel = jsonObject.getString("tel");
        }
        if (jsonObject.has("isAuth")) {
            isAuth = jsonObject.getInt("isAuth");
        }
        if (jsonObject.has("storeLogo")) {
            storeLogo = jsonObject.getString("storeLogo");
        }
        if (jsonObject.has("geolat")) {
            geolat = jsonObject.getString("geolat");
        }

        if (jsonObject.has("geolong")) {
            geolong = jsonObject.getString("geolong");
        }
        if (jsonObject.has("tags")) {
            tags = jsonObject.getString("tags");
            // For tags "wifi,parking" tag becomes "wifi". Empty tags are skipped, leaving tag at
            // its current value.
            if (tags != null && !"".equals(tags)) {
                tag = tags.split(",")[0];
            }
        }
        if (jsonObject.has("openTime")) {
            openTime = jsonObject.getString("openTime");
        }
        if (jsonObject.has("geoaccuracy")) {
            geoaccuracy = jsonObject.getString("geoaccuracy");
        }

    }
}
