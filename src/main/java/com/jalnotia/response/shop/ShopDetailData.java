/*
 * An item's detail as fastjson fills it: its texts and pictures, its counts and prices, its
 * validity state and two lists of GateEventDetailItem. Both lists start empty, so absent keys
 * leave them empty, not null.
 */
package com.jalnotia.response.shop;

import com.jalnotia.response.local.GateEventDetailItem;
import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * ShopDetailData (fastjson form of com.jalnotia.net.response.shop.ShopDetailData; the JSON names are the ones its readers use).
 */
public class ShopDetailData implements Serializable {
	public String invalidexplain;
	public int isvalid;
	/**
	 * Filled from the key "items" and kept apart from otherinfo, though both hold the same item
	 * type.
	 */
	public ArrayList<GateEventDetailItem> items = new ArrayList<GateEventDetailItem>();
	public int level;
	/**
	 * A float, unlike the int price below, so fractional amounts survive here.
	 */
	public float realprice;

    private static final long serialVersionUID = 1L;

    public String title;
    public String icon;
    public String banner;
    public int price;
    public int id;
    public int gtype;
    public int exchangenum;
    public int sharenum;
    public int viewnum;
    public int sorder;
    public int status;
    public int isdeleted;
    public long ctime;
    public long mtime;
    /**
     * The annotation names the same key as the field, "otherinfo".
     */
    @JSONField(name = "otherinfo")
    public ArrayList<GateEventDetailItem> otherinfo = new ArrayList<GateEventDetailItem>();
}
