/*
 * One of the user's exchange records: delivery details, the item and counts, the user's current
 * score and, under paydata, the data a WeChat payment needs.
 */
package com.jalnotia.response.shop;

import com.jalnotia.response.local.GateEventDetailItem;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * ShopMyDuiHuanItem (fastjson form of com.jalnotia.net.response.shop.ShopMyDuiHuanItem; the JSON names are the ones its readers use).
 */
public class ShopMyDuiHuanItem implements Serializable {
	public int currentscore;
	/**
	 * Stays null unless the response carries a paydata object.
	 */
	public WeiXinPayItem paydata;

    private static final long serialVersionUID = 1L;

    /**
     * This and the next three fields hold the delivery's name, phone, address and order number;
     * they are null when absent.
     */
    public String expname;
    public String expphone;
    public String expaddress;
    public String expordernum;
    public String title;
    public String icon;
    public int price;
    public int id;
    public int gtype;
    public int giftid;
    public int num;
    public int woid;
    public int status;
    public int isdeleted;
    public long ctime;
    public long mtime;
    /**
     * Starts empty, so it stays empty rather than null when the key is missing.
     */
    public ArrayList<GateEventDetailItem> otherinfo = new ArrayList<GateEventDetailItem>();
}
