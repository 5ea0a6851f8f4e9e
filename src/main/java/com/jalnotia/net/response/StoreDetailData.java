/*
 * Converts one store's details to and from JSON: scalar fields, a nested StoreDetailCommentInfo
 * under "comment" and a StoreDetailLikeUser list under "likeUsers". Parsing also derives two
 * fields that toJson never writes, callTel from tel and tag from tags. This means a round trip
 * keeps them only because fromJson recomputes them. The city field travels under the key
 * "cityName", while every other key matches its field name.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailData implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int storeId;
    /**
     * String fields default to "" rather than null, so display code can use them even when the
     * response omits their keys; toJson writes them whenever they are non-null.
     */
    public String storeName = "";
    public String address = "";
    public String tel = "";
    public String storeBanner = ""; // banner

    public String storeLogo = "";
    public String geolat = "";
    public String geolong = "";
    public String tags = "";
    public String openTime = "";
    public String description = "";

    public int praiseRate;
    public int state;
    public int isAuth; // 是否认证
    public int price; // 价格
    public int geoaccuracy;

    /**
     * Read from and written to the JSON key "cityName", not "city".
     */
    public String city = ""; // 城市
    public int commentNum;
    public int likeNum;
    public int imageNum;
    /**
     * Derived in fromJson as the first comma-separated part of tags; not serialized.
     */
    public String tag = "";
    /**
     * Derived in fromJson from tel and holds a single number; not serialized.
     */
    public String callTel = "";

    public StoreDetailCommentInfo comment;
    
    public ArrayList<StoreDetailLikeUser> likeUsers;

    public StoreDetailData() {
        // The nested comment and like-user list start non-null, so callers can read them when the
        // response omits those keys.
        comment = new StoreDetailCommentInfo();
        likeUsers = new ArrayList();
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        // All ints are written unconditionally, as 0 when never read.
        obj.put("storeId", storeId);
        obj.put("praiseRate", praiseRate);
        obj.put("state", state);
        obj.put("isAuth", isAuth);
        obj.put("price", price);
        obj.put("commentNum", commentNum);
        obj.put("likeNum", likeNum);
        obj.put("geoaccuracy", geoaccuracy);
        obj.put("imageNum", imageNum);
        if (city != null) {
            obj.put("cityName", city);
        }
        if (storeName != null) {
            obj.put("storeName", storeName);
        }
        if (address != null) {
            obj.put("address", address);
        }
        if (tel != null) {
            obj.put("tel", tel);
        }
        if (storeBanner != null) {
            obj.put("storeBanner", storeBanner);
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
        if (description != null) {
            obj.put("description", description);
        }
        if (comment != null) {
            // The nested comment is serialized through its own toJson and embedded as an object
            // rather than flattened.
            obj.put("comment", comment.toJson());
        }
        
        if (likeUsers != null) {
            // The list becomes a JSON array through JsonBeanHelper.toJsonArray, so an empty list
            // yields an empty array.
            obj.put("likeUsers", JsonBeanHelper.toJsonArray(this.likeUsers));
        }

        return obj;
    }

    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException, InstantiationException, JSONException {

        // Each key is read only if present, so omitted keys keep their "" or 0 defaults or earlier
        // values.
        if (jsonObject.has("cityName")) {
            city = jsonObject.getString("cityName");
        }
        if (jsonObject.has("storeName")) {
            storeName = jsonObject.getString("storeName");
        }
        if (jsonObject.has("address")) {
            address = jsonObject.getString("address");
        }
        if (jsonObject.has("tel")) {
            tel = jsonObject.getString("tel");
            // dial only the first of several comma-separated numbers
            if (tel.contains(",")) {
                // For tel "111,222" split gives ["111","222"], so callTel becomes "111". The
                // length check guards the [0] index.
                callTel = tel.split(",").length > 0 ? tel.split(",")[0] : "";
            } else {
                // A tel with no comma is used whole; when tel is absent from the JSON, callTel
                // keeps its previous value.
                callTel = tel;
            }
        }
        if (jsonObject.has("storeBanner")) {
            storeBanner = jsonObject.getString("storeBanner");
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
            if (tags != null) {
            	// For tags "wifi,parking" tag becomes "wifi"; a value without commas splits into
            	// one element, so tag gets the whole string.
            	if(tags.split(",").length > 0) {
            		tag = tags.split(",")[0];
            	}
            }
        }
        if (jsonObject.has("openTime")) {
            openTime = jsonObject.getString("openTime");
        }
        if (jsonObject.has("description")) {
            description = jsonObject.getString("description");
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
        if (jsonObject.has("isAuth")) {
            isAuth = jsonObject.getInt("isAuth");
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
        if (jsonObject.has("geoaccuracy")) {
            geoaccuracy = jsonObject.getInt("geoaccuracy");
        }
        if (jsonObject.has("imageNum")) {
            imageNum = jsonObject.getInt("imageNum");
        }

        if (jsonObject.has("comment")) {
            // The nested comment is replaced by a fresh parsed instance only when the key is
            // present.
            comment = (StoreDetailCommentInfo) JsonBeanHelper.parseBean(jsonObject, "comment", StoreDetailCommentInfo.class);
        }
        if (jsonObject.has("likeUsers")) {
        	// The parsed list replaces the existing one; elements are built as
        	// StoreDetailLikeUser.
        	likeUsers = JsonBeanHelper.parseList(jsonObject, "likeUsers", StoreDetailLikeUser.class);
        }
    }
}
