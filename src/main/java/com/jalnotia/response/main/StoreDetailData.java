/*
 * Holds one store's detail page as fastjson fills it: the store's own fields, one comment and the
 * users who liked it. String and list fields start non-null, so keys missing from the JSON leave
 * "" or an empty list.
 */
package com.jalnotia.response.main;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * StoreDetailData (fastjson form of com.jalnotia.net.response.StoreDetailData; the JSON names are the ones its readers use).
 */
public class StoreDetailData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int storeId;
    public String storeName = "";
    public String address = "";
    public String tel = "";
    public String storeBanner = "";
    public String storeLogo = "";
    public String geolat = "";
    public String geolong = "";
    public String tags = "";
    public String openTime = "";
    public String description = "";
    public int praiseRate;
    public int state;
    public int isAuth;
    public int price;
    public int geoaccuracy;
    /**
     * The JSON key is "cityName", but the value is kept in city.
     */
    @JSONField(name = "cityName")
    public String city = "";
    public int commentNum;
    public int likeNum;
    public int imageNum;
    public String tag = "";
    public String callTel = "";
    /**
     * Stays null when the response has no comment object, so check it before reading its fields.
     */
    public StoreDetailCommentInfo comment;
    /**
     * Starts empty, so the list can be looped over even when no likeUsers key arrives.
     */
    public ArrayList<StoreDetailLikeUser> likeUsers = new ArrayList<StoreDetailLikeUser>();
}
