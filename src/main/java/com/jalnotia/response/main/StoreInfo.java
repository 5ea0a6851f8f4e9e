/*
 * One store row of a store list or search result, as fastjson fills it; absent string keys leave
 * the empty defaults in place.
 */
package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * StoreInfo (fastjson form of com.jalnotia.net.response.StoreInfo; the JSON names are the ones its readers use).
 */
public class StoreInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int distance;
    public int storeId;
    public String storeName = "";
    public String address = "";
    public String tel = "";
    public int isAuth;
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
     * Kept as text here, while StoreDetailData holds geoaccuracy as an int, so convert it before
     * using it as a number.
     */
    public String geoaccuracy;
    public int state;
    public String tag = "";
}
