package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * StoreDetailLikeUser (fastjson form of com.jalnotia.net.response.StoreDetailLikeUser; the JSON names are the ones its readers use).
 */
public class StoreDetailLikeUser implements Serializable {

    private static final long serialVersionUID = 1L;

    public String icon;
    public int woId;
    public String ctime;
    public String name;
}
