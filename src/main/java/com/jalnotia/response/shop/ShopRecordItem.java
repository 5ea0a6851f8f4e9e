package com.jalnotia.response.shop;

import java.io.Serializable;

/**
 * ShopRecordItem (fastjson form of com.jalnotia.net.response.shop.ShopRecordItem; the JSON names are the ones its readers use).
 */
public class ShopRecordItem implements Serializable {
	public String showtime;

    private static final long serialVersionUID = 1L;

    public String title;
    public String icon;
    public String userName;
    public String userIcon;
    public int woid;
}
